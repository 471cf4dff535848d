package app.gohere.core.ui.explore;

import kotlin.enums.a;

/**
 * The entries list follows this declaration order.
 */
public enum RegionSource {

    PreviousRegion,
    GeoRestrictedUserLocation;
    private static final a<RegionSource> entries = kotlin.enums.b.a(values());
}
