/*
 * Two display modes whose entries list, built once from values(), is exposed through getEntries().
 */
package app.gohere.core.ui.explore;

import kotlin.enums.EnumEntries;

public enum ExploreViewMode {

    MAP,
    LIST;

    private static final EnumEntries<ExploreViewMode> entries = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ExploreViewMode> getEntries() {
        return entries;
    }

}
