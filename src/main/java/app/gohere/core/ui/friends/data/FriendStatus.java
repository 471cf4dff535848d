/*
 * Four friendship states with ordinals PENDING 0, ACTIVE 1, IGNORE 2 and BLOCKED 3; reordering
 * them changes those ordinals.
 */
package app.gohere.core.ui.friends.data;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum FriendStatus {
    PENDING,
    ACTIVE,
    IGNORE,
    BLOCKED;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
