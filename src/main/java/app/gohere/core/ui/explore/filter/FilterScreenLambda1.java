/*
 * Renders the text resource AppStrings.filterScreenText. The value resolved by k.b is the first
 * argument to T0.b, and the other arguments besides the composer are null, zero or false.
 */
package app.gohere.core.ui.explore.filter;

import androidx.compose.material.T0;
import androidx.compose.runtime.q;
import androidx.compose.ui.res.k;

import app.gohere.core.AppStrings;

import kotlin.J;
import kotlin.jvm.functions.p;

final class FilterScreenLambda1 implements p {
    public static final FilterScreenLambda1 INSTANCE = new FilterScreenLambda1();

    FilterScreenLambda1() {
    }

    public final void Content(androidx.compose.runtime.n $composer, int $changed) {
        // The body is skipped only when $changed & 3 equals 2 and $composer.s() returns true; in
        // that case only $composer.A() runs.
        if (($changed & 3) != 2 || !$composer.s()) {
            // The key -606536580 is the same one FilterScreenComposables registers for this
            // lambda.
            if (q.H()) {
                q.Q(-606536580,
                        $changed, -1,
                        "app.gohere.core.ui.explore.filter.ComposableSingletons$FilterScreenKt.lambda-1.<anonymous> (FilterScreen.kt:56)");
            }

            T0.b(k.b(AppStrings.filterScreenText, $composer, 0), null, 0L,
                    0L, null, null,
                    null, 0L, null,
                    null,
                    0L, 0, false, 0,
                    0, null,
                    null, $composer, 0,
                    0, 131070
            );

            if (q.H()) {
                q.P();
            }
        } else {
            $composer.A();
        }
    }

    @Override
    public Object p(Object o, Object o1) {
        this.Content((androidx.compose.runtime.n) o, ((Number) o1).intValue());
        return J.a;
    }

}
