/*
 * Renders the text resource AppStrings.errorTryAgainText. The value resolved by k.b is the first
 * argument to T0.b, and every other argument except the composer is null, zero or false, with
 * 131070 last.
 */
package app.gohere.core.ui.common.widgets;

import androidx.compose.material.T0;
import androidx.compose.runtime.n;
import androidx.compose.runtime.q;
import androidx.compose.ui.res.k;

import app.gohere.core.AppStrings;

import kotlin.J;
import kotlin.jvm.functions.p;

final class ErrorTryAgainLambda1 implements p {
    public static final ErrorTryAgainLambda1 INSTANCE = new ErrorTryAgainLambda1();

    ErrorTryAgainLambda1() {
    }

    public final void Content(n $composer, int $changed) {
        // The body is skipped only when the low two bits of $changed equal 2 and $composer.s()
        // returns true. For example, $changed 6 gives 6 & 3 = 2, so s() decides, while $changed 0
        // always runs the body.
        if (($changed & 3) != 2 || !$composer.s()) {
            // Q and the closing P are each guarded by q.H(). Q uses the same key 244334030 that
            // ErrorTryAgainComposables registers for this lambda.
            if (q.H()) {
                q.Q(
                        244334030,
                        $changed, -1,
                        "app.gohere.core.ui.common.widgets.ComposableSingletons$ErrorTryAgainKt.lambda-1.<anonymous> (ErrorTryAgain.kt:46)");
            }

            T0.b(
                    k.b(
                            AppStrings.errorTryAgainText,
                            $composer,
                            0
                    ),
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    $composer,
                    0,
                    0,
                    131070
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
