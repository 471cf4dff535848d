package app.gohere.core.ui.explore;

import kotlin.enums.a;

/**
 * getEntries returns MAP then LIST, the order in which they are declared.
 */
public enum ExploreViewMode {

    MAP,
    LIST;

    private static final a<ExploreViewMode> entries = kotlin.enums.b.a(values());

    public static a<ExploreViewMode> getEntries() {
        return entries;
    }

}
