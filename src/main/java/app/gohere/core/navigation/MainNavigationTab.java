/*
 * Defines the four main tabs. Each tab pairs a label resource id with a route string, and
 * getEntries lists the tabs in declaration order: Home, Explore, BucketList, More.
 */
package app.gohere.core.navigation;

import app.gohere.core.ResourceIds;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MainNavigationTab {
    Home(ResourceIds.navHome, "home_graph"),
    Explore(ResourceIds.navExplore, "explore_graph"),
    BucketList(ResourceIds.navBucketList, "bucket_list_graph"),
    More(ResourceIds.navMore, "more_graph");

    private static final EnumEntries<MainNavigationTab> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int labelRes;
    private final String route;

    MainNavigationTab(int labelRes, String route) {
        this.labelRes = labelRes;
        this.route = route;
    }

    /**
     * Returns the same cached entries, built once from values(), on every call. Reordering the
     * constants changes the order callers see.
     */
    public static EnumEntries<MainNavigationTab> getEntries() {
        return $ENTRIES;
    }

    public final int getLabelRes() {
        return this.labelRes;
    }

    public final String getRoute() {
        return this.route;
    }
}
