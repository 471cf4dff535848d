/*
 * Captures sixteen values at construction. On each call to p, it forwards them with the two call
 * arguments to ExploreScreenKt.measureExploreLayout and returns its result. The view mode, pager
 * state, $scope and all callbacks are fixed per instance, so only measureScope and constraints
 * vary from call to call. A change to any captured value needs a new instance.
 */
package app.gohere.core.ui.explore;

import androidx.compose.foundation.pager.C;
import androidx.compose.ui.layout.u0;

import app.gohere.core.permissions.PermissionsTracker;

import kotlin.jvm.functions.a;
import kotlin.jvm.functions.l;

public final class ExploreScreenLambda implements kotlin.jvm.functions.p {
    public final ExploreUiState $viewModel;
    /**
     * One of ExploreViewMode's two values, MAP or LIST, passed through unchanged.
     */
    public final ExploreViewMode $viewMode;
    public final a $onBackClick;
    public final a $onRefresh;
    public final kotlinx.coroutines.O $scope;
    public final C $pagerState;
    public final PermissionsTracker $permissions;
    public final a $onPermissionDenied;
    public final l $onRegionSelected;
    public final l $onFilterChange;
    public final l $onSearch;
    public final l $onItemClick;
    public final l $onMapReady;
    public final kotlin.jvm.functions.p $content;
    public final a $onLocateUser;
    public final l $onTabSelected;

    /**
     * Parameter order here matches the argument order in the call to measureExploreLayout. Adding
     * a captured value means changing the constructor, the field list and that call together.
     */
    public ExploreScreenLambda(
            ExploreUiState viewModel, ExploreViewMode viewMode, a onBackClick, a onRefresh,
            kotlinx.coroutines.O scope,
            C pagerState, PermissionsTracker permissions, a onPermissionDenied,
            l onRegionSelected, l onFilterChange, l onSearch,
            l onItemClick, l onMapReady, kotlin.jvm.functions.p content,
            a onLocateUser, l onTabSelected) {
        this.$viewModel = viewModel;
        this.$viewMode = viewMode;
        this.$onBackClick = onBackClick;
        this.$onRefresh = onRefresh;
        this.$scope = scope;
        this.$pagerState = pagerState;
        this.$permissions = permissions;
        this.$onPermissionDenied = onPermissionDenied;
        this.$onRegionSelected = onRegionSelected;
        this.$onFilterChange = onFilterChange;
        this.$onSearch = onSearch;
        this.$onItemClick = onItemClick;
        this.$onMapReady = onMapReady;
        this.$content = content;
        this.$onLocateUser = onLocateUser;
        this.$onTabSelected = onTabSelected;
    }

    @Override
    public final Object p(Object measureScope, Object constraints) {
        // measureScope is cast to u0 and constraints to androidx.compose.ui.unit.b before the
        // call; arguments of other types throw ClassCastException.
        return ExploreScreenKt
                .measureExploreLayout(
                        this.$viewModel,
                        this.$viewMode,
                        this.$onBackClick,
                        this.$onRefresh,
                        this.$scope,
                        this.$pagerState,
                        this.$permissions,
                        this.$onPermissionDenied,
                        this.$onRegionSelected,
                        this.$onFilterChange,
                        this.$onSearch,
                        this.$onItemClick,
                        this.$onMapReady,
                        this.$content,
                        this.$onLocateUser,
                        this.$onTabSelected,
                        (u0) measureScope,
                        (androidx.compose.ui.unit.b) constraints
                );
    }

}
