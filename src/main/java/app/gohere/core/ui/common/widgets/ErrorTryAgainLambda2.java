/*
 * Renders ErrorTryAgain with a do-nothing callback and a modifier built from the theme's
 * background color and a 16-unit value. The callback is created once and then reused through the
 * composer, while the modifier is rebuilt on every run of the body. As in ErrorTryAgainLambda1,
 * the body is skipped when $changed & 3 equals 2 and $composer.s() returns true.
 */
package app.gohere.core.ui.common.widgets;

import androidx.compose.foundation.e;
import androidx.compose.runtime.n;
import androidx.compose.runtime.q;

import app.gohere.core.ui.common.theme.GohereTheme;

import kotlin.J;
import kotlin.jvm.functions.a;
import kotlin.jvm.functions.p;

final class ErrorTryAgainLambda2 implements p {
    public static final ErrorTryAgainLambda2 INSTANCE = new ErrorTryAgainLambda2();

    ErrorTryAgainLambda2() {
    }

    private static final J noOp() {
        return J.a;
    }

    public final void Content(n $composer, int $changed) {
        if (($changed & 3) != 2 || !$composer.s()) {
            if (q.H()) {
                q.Q(
                        -2045183355,
                        $changed,
                        -1,
                        "app.gohere.core.ui.common.widgets.ComposableSingletons$ErrorTryAgainKt.lambda-2.<anonymous> (ErrorTryAgain.kt:58)");
            }

            // Starts from androidx.compose.ui.j.a_4 and uses the background color GohereTheme
            // returns for this composer, so the color follows the theme in effect when the body
            // runs.
            androidx.compose.ui.j modifier = e
                    .d(
                            androidx.compose.ui.j.a_4,
                            GohereTheme.INSTANCE.getColors($composer, 6).getBackground(),
                            null, 2,
                            null
                    );

            modifier = androidx.compose.foundation.layout.f0
                    .i(
                            modifier,
                            androidx.compose.ui.unit.i.p((float) 16)
                    );

            // Between S and I, the value read by f() is compared with the marker from n.a_4.a().
            // Only on a match is a new lambda built and handed to J; otherwise the stored object
            // is reused as the callback.
            $composer.S(771012518);

            Object noOpLambda = $composer.f();
            if (noOpLambda == n.a_4.a()) {
                noOpLambda = (a) () -> noOp();
                $composer.J(noOpLambda);
            }

            a noOp = (a) noOpLambda;

            $composer.I();

            ErrorTryAgainKt
                    .ErrorTryAgain(noOp, modifier, null, $composer,
                            6, 4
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
        this.Content((n) composer, ((Number) changed).intValue());
        return J.a;
    }
}
