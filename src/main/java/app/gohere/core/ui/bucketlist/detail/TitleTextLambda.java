/*
 * Composable body that BucketListDetailComposables wraps as titleTextLambda under key -1191394714.
 * It resolves the AppStrings.X string through k.b and passes it to T0.b. Every other T0.b argument
 * is null, zero, false or a fixed constant. p unboxes the flags and calls Content.
 */
package app.gohere.core.ui.bucketlist.detail;

import androidx.compose.material.T0;
import androidx.compose.runtime.n;
import androidx.compose.runtime.q;
import androidx.compose.ui.res.k;

import app.gohere.core.AppStrings;

import kotlin.J;

final class TitleTextLambda implements kotlin.jvm.functions.p {
    public static final TitleTextLambda INSTANCE = new TitleTextLambda();

    TitleTextLambda() {
    }

    public final void Content(n composer, int $changed) {
        // As in the icon bodies, T0.b is skipped, and composer.A() called, only for $changed & 3
        // == 2 with composer.s() true.
        if ((($changed & 3) != 2 || !composer.s())) {
            if (q.H()) {
                q.Q(-1191394714, $changed, -1, "app.gohere.core.ui.bucketlist.detail.ComposableSingletons$BucketListDetailScreenKt.lambda-3.<anonymous> (BucketListDetailScreen.kt:174)");
            }
            T0.b(k.b(AppStrings.X, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            if (q.H()) {
                q.P();
                return;
            }
            return;
        }
        composer.A();
    }

    @Override
    public Object p(Object object, Object object1) {
        Content((n) object, ((Number) object1).intValue());
        return J.a;
    }
}
