/*
 * Renders FilterScreen with a fixed sample state and four do-nothing callbacks. The state, three
 * categories plus a filter holding ids 1 and 2, is rebuilt on every run of the body. Each callback
 * is created once and then reused through the composer. The body is skipped when $changed & 3
 * equals 2 and $composer.s() returns true.
 */
package app.gohere.core.ui.explore.filter;

import androidx.compose.runtime.q;

import app.gohere.core.model.Category;
import app.gohere.core.model.PlaceFilters;
import app.gohere.core.ui.explore.filter.data.FiltersUiState;

import java.util.List;

import kotlin.J;
import kotlin.collections.U;
import kotlin.collections.r;
import kotlin.jvm.functions.l;
import kotlin.jvm.functions.p;

final class FilterScreenLambda2 implements p {
    public static final FilterScreenLambda2 INSTANCE = new FilterScreenLambda2();

    FilterScreenLambda2() {
    }

    /**
     * Ignores its page index and returns J.a. The lambda that calls it casts its argument to
     * Integer and unboxes it, so a null argument throws NullPointerException and a non-Integer
     * throws ClassCastException.
     */
    private static final J onPageSelected(int it) {
        return J.a;
    }

    private static final J filterClear() {
        return J.a;
    }

    private static final J onSortChanged() {
        return J.a;
    }

    private static final J onApply() {
        return J.a;
    }

    public final void Content(androidx.compose.runtime.n $composer, int $changed) {
        if (($changed & 3) != 2 || !$composer.s()) {
            if (q.H()) {
                q.Q(-2128474790,
                        $changed, -1,
                        "app.gohere.core.ui.explore.filter.ComposableSingletons$FilterScreenKt.lambda-2.<anonymous> (FilterScreen.kt:144)");
            }

            // The categories have ids 1, 2 and 3. The filter below holds ids 1 and 2, the first
            // two of these, and leaves 3 out.
            List categories = r.p(new Category[]{
                    new Category(1, "activity", ""),
                    new Category(2, "travel", ""),
                    new Category(3, "museum", "")
            });
            PlaceFilters filters = new PlaceFilters(U.h(new Integer[]{1, 2}));
            FiltersUiState state = new FiltersUiState(categories, filters);

            // Each of the four callbacks sits in its own S/I bracket with a distinct key. Inside
            // each bracket, f() is compared with the marker from n.a_4.a(); only on a match is the
            // lambda built and handed to J, otherwise the stored object is reused.
            $composer.S(818399398);

            Object onPageSelectedLambda = $composer.f();
            if (onPageSelectedLambda == androidx.compose.runtime.n.a_4.a()) {
                onPageSelectedLambda = (l) it -> onPageSelected((Integer) it);
                $composer.J(onPageSelectedLambda);
            }

            l onPageSelected = (l) onPageSelectedLambda;

            $composer.I();

            $composer.S(818400358);

            Object filterClearLambda = $composer.f();
            if (filterClearLambda == androidx.compose.runtime.n.a_4.a()) {
                filterClearLambda = (kotlin.jvm.functions.a) () -> filterClear();
                $composer.J(filterClearLambda);
            }

            kotlin.jvm.functions.a filterClear = (kotlin.jvm.functions.a) filterClearLambda;

            $composer.I();

            $composer.S(818401382);

            Object onSortChangedLambda = $composer.f();
            if (onSortChangedLambda == androidx.compose.runtime.n.a_4.a()) {
                onSortChangedLambda = (kotlin.jvm.functions.a) () -> onSortChanged();
                $composer.J(onSortChangedLambda);
            }

            kotlin.jvm.functions.a onSortChanged = (kotlin.jvm.functions.a) onSortChangedLambda;

            $composer.I();

            $composer.S(818402214);

            Object onApplyLambda = $composer.f();
            if (onApplyLambda == androidx.compose.runtime.n.a_4.a()) {
                onApplyLambda = (kotlin.jvm.functions.a) () -> onApply();
                $composer.J(onApplyLambda);
            }

            kotlin.jvm.functions.a onApply = (kotlin.jvm.functions.a) onApplyLambda;

            $composer.I();

            // onPageSelected takes one argument, while filterClear, onSortChanged and onApply take
            // none. They are passed in that order, followed by the composer and 28080 as the final
            // int.
            FilterScreenKt
                    .FilterScreen(state,
                            onPageSelected, filterClear, onSortChanged,
                            onApply, $composer,
                            28080
                    );
            if (q.H()) {
                q.P();
            }

        } else {
            $composer.A();
        }
    }

    @Override
    public Object p(Object composer, Object changed) {
        this.Content((androidx.compose.runtime.n) composer, ((Number) changed).intValue());
        return J.a;
    }

}
