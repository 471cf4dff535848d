/*
 * Two-valued enum with Expanded at ordinal 0 and Collapsed at ordinal 1.
 */
package app.gohere.core.ui.explore.map;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SheetValue {
    Expanded,
    Collapsed;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
