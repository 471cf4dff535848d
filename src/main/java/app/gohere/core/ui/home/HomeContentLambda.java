/*
 * Captures nine values and, when invoked with a grid scope, passes them along with that scope cast
 * to E into HomeScreenKt.homeGrid, returning its result unchanged. The argument must be an E or
 * the cast throws ClassCastException. The captured values never change after construction.
 */
package app.gohere.core.ui.home;

import androidx.compose.foundation.lazy.grid.E;
import androidx.compose.foundation.lazy.grid.K;
import androidx.compose.ui.j;
import androidx.paging.compose.b;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class HomeContentLambda implements Function1 {
    public final K $gridState;
    public final b $pagingItems;
    public final j $modifier;
    public final Function0 $onRefresh;
    public final Function1 $onFilterClick;
    public final Function1 $onItemClick;
    public final Function1 $onSearchClick;
    public final HomeUiState $state;
    public final Function1 $itemsFactory;

    public HomeContentLambda(HomeUiState state, Function1 itemsFactory, K gridState, j modifier, Function0 onRefresh, Function1 onItemClick, b pagingItems, Function1 onSearchClick, Function1 onFilterClick) {
        this.$state = state;
        this.$itemsFactory = itemsFactory;
        this.$gridState = gridState;
        this.$modifier = modifier;
        this.$onRefresh = onRefresh;
        this.$onItemClick = onItemClick;
        this.$pagingItems = pagingItems;
        this.$onSearchClick = onSearchClick;
        this.$onFilterClick = onFilterClick;
    }

    @Override
    public final Object invoke(Object gridScope) {
        Object homeGrid;
        // itemsFactory, onItemClick, onSearchClick and onFilterClick are all Function1, so their
        // order here must match homeGrid's parameters exactly; a swap would still compile.
        homeGrid = HomeScreenKt.homeGrid(this.$state, this.$itemsFactory, this.$gridState, this.$modifier, this.$onRefresh, this.$onItemClick, this.$pagingItems, this.$onSearchClick, this.$onFilterClick, (E) gridScope);
        return homeGrid;
    }
}
