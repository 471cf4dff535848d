/*
 * Holds the fifteen arguments of one ExploreMap.ExploreMapScreen call and makes that call when
 * invoked with a composer and an Integer, returning its result unchanged. Values are stored once
 * in final fields and forwarded in constructor order, with the composer and the unboxed int
 * appended last. Nothing is shared between instances and no field changes after construction.
 */
package app.gohere.core.ui.explore.map;

import androidx.compose.foundation.layout.h0;
import androidx.compose.runtime.n;

import app.gohere.core.permissions.PermissionsTracker;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MapScreenContent implements Function2 {
    public final Function0 $onClose;
    public final Function1 $onFilterChange;
    public final Function2 $overlay;
    public final PermissionsTracker $permissions;
    public final h0 $contentPadding;
    public final int $$changed;
    public final int $$changed1;
    public final int $$default;
    public final Function1 $onCameraMove;
    public final Function1 $onLocationResult;
    public final Function1 $onMarkerClick;
    public final Function1 $onPlaceSelected;
    public final Function0 $onRetry;
    public final Function1 $onSearchChanged;
    public final ExploreMapUiState $viewModel;

    /**
     * Fields are declared in a different order from these parameters; the call in invoke follows
     * this parameter order, not the field order.
     */
    public MapScreenContent(ExploreMapUiState viewModel, PermissionsTracker permissions, Function0 onClose, Function1 onPlaceSelected, Function1 onSearchChanged, Function1 onMarkerClick, Function1 onCameraMove, Function1 onLocationResult, Function2 overlay, Function0 onRetry, Function1 onFilterChange, h0 contentPadding, int changed, int changed1, int defaultFlags) {
        this.$viewModel = viewModel;
        this.$permissions = permissions;
        this.$onClose = onClose;
        this.$onPlaceSelected = onPlaceSelected;
        this.$onSearchChanged = onSearchChanged;
        this.$onMarkerClick = onMarkerClick;
        this.$onCameraMove = onCameraMove;
        this.$onLocationResult = onLocationResult;
        this.$overlay = overlay;
        this.$onRetry = onRetry;
        this.$onFilterChange = onFilterChange;
        this.$contentPadding = contentPadding;
        this.$$changed = changed;
        this.$$changed1 = changed1;
        this.$$default = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // onPlaceSelected, onSearchChanged, onMarkerClick, onCameraMove, onLocationResult and
        // onFilterChange are all Function1, so a reordering compiles silently. A non-Integer
        // second argument fails the cast, and null fails on unboxing.
        Object result = ExploreMap.ExploreMapScreen(this.$viewModel, this.$permissions, this.$onClose, this.$onPlaceSelected, this.$onSearchChanged, this.$onMarkerClick, this.$onCameraMove, this.$onLocationResult, this.$overlay, this.$onRetry, this.$onFilterChange, this.$contentPadding, this.$$changed, this.$$changed1, this.$$default, (n) composer, ((Integer) changed).intValue());
        return result;
    }
}
