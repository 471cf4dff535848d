/*
 * Four states with ordinals Initial 0, InProgress 1, Error 2 and Success 3.
 */
package app.gohere.core.ui.profile.own.delete;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DeleteAccountState {
    Initial,
    InProgress,
    Error,
    Success;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
