/*
 * Two sources a region can come from; the entries list stays private, with no getter here.
 */
package app.gohere.core.ui.explore;

import kotlin.enums.EnumEntries;

public enum RegionSource {

    PreviousRegion,
    GeoRestrictedUserLocation;
    private static final EnumEntries<RegionSource> entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
