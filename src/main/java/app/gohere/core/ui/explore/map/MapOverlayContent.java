/*
 * Captures all seventeen arguments of one ExploreMap.MapOverlay call so the call can be made later
 * as a two-argument function that receives a composer and an int. The constructor stores each
 * value unchanged in a final field. invoke passes the fields back in constructor order, then the
 * composer and the unboxed int it was given, and returns whatever MapOverlay returns. An instance
 * has no mutable state, so invoking it repeatedly repeats the same call with the same captured
 * values.
 */
package app.gohere.core.ui.explore.map;

import androidx.compose.runtime.n;
import androidx.compose.ui.j;

import app.gohere.core.permissions.PermissionsTracker;
import app.gohere.core.ui.places.data.PlaceItem;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MapOverlayContent implements Function2 {
    public final Function0 $onBack;
    public final Function1 $onDirections;
    public final Function1 $onEdit;
    public final Function0 $onOpenReviews;
    public final Function1 $onPhotoClick;
    public final Function1 $onShare;
    public final Function2 $overlay;
    public final PermissionsTracker $permissions;
    public final boolean $showActions;
    public final boolean $showHeader;
    public final boolean $showMap;
    public final PlaceItem $place;
    /**
     * $$changed, $$changed1 and $$default are flag words handed straight to MapOverlay; their bits
     * are never read or altered here.
     */
    public final int $$changed;
    public final int $$changed1;
    public final int $$default;
    public final j $modifier;
    public final PromotedPlacesUiState $viewModel;

    /**
     * Field declaration order does not matter; only this parameter order, mirrored in invoke,
     * decides which value reaches which MapOverlay slot.
     */
    public MapOverlayContent(PromotedPlacesUiState viewModel, PlaceItem place, PermissionsTracker permissions, boolean showHeader, boolean showActions, boolean showMap, Function0 onBack, Function1 onShare, Function1 onDirections, Function1 onEdit, Function2 overlay, Function0 onOpenReviews, Function1 onPhotoClick, j modifier, int changed, int changed1, int defaultFlags) {
        this.$viewModel = viewModel;
        this.$place = place;
        this.$permissions = permissions;
        this.$showHeader = showHeader;
        this.$showActions = showActions;
        this.$showMap = showMap;
        this.$onBack = onBack;
        this.$onShare = onShare;
        this.$onDirections = onDirections;
        this.$onEdit = onEdit;
        this.$overlay = overlay;
        this.$onOpenReviews = onOpenReviews;
        this.$onPhotoClick = onPhotoClick;
        this.$modifier = modifier;
        this.$$changed = changed;
        this.$$changed1 = changed1;
        this.$$default = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The second argument must be an Integer: another type throws ClassCastException and null
        // throws NullPointerException when unboxed. onDirections, onEdit, onShare and onPhotoClick
        // are all Function1, so swapping two of them here would still compile but wire the wrong
        // handler.
        Object result = ExploreMap.MapOverlay(this.$viewModel, this.$place, this.$permissions, this.$showHeader, this.$showActions, this.$showMap, this.$onBack, this.$onShare, this.$onDirections, this.$onEdit, this.$overlay, this.$onOpenReviews, this.$onPhotoClick, this.$modifier, this.$$changed, this.$$changed1, this.$$default, (n) composer, ((Integer) changed).intValue());
        return result;
    }
}
