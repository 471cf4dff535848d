/*
 * Two-valued choice with Confirm at ordinal 0 and Cancel at ordinal 1.
 */
package app.gohere.core.ui.profile.own.delete;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DeleteAccountChoice {
    Confirm,
    Cancel;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
