/*
 * The three app bar navigation choices: None, Close and Back.
 */
package app.gohere.core.ui.common.appbar;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AppBarNavigation {
    None,
    Close,
    Back;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
