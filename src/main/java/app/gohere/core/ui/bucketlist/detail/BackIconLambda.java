/*
 * Composable body that BucketListDetailComposables wraps as backIconLambda, under the same key
 * 1551191484 that it passes to q.Q. It draws the AppDrawables.L image with a null content
 * description, tinted with getColors(composer, 6).q(). p casts its two arguments and calls
 * Content, returning J.a.
 */
package app.gohere.core.ui.bucketlist.detail;

import androidx.compose.material.W;
import androidx.compose.runtime.n;
import androidx.compose.runtime.q;
import androidx.compose.ui.res.f;

import app.gohere.core.AppDrawables;
import app.gohere.core.ui.common.theme.GohereTheme;

import kotlin.J;

final class BackIconLambda implements kotlin.jvm.functions.p {
    public static final BackIconLambda INSTANCE = new BackIconLambda();

    BackIconLambda() {
    }

    public final void Content(n composer, int $changed) {
        // The body runs unless the low two bits of $changed equal 2 and composer.s() is true. In
        // that case only composer.A() is called. For example, $changed = 6 gives 6 & 3 = 2, so
        // drawing depends on s().
        if ((($changed & 3) != 2 || !composer.s())) {
            if (q.H()) {
                q.Q(1551191484, $changed, -1, "app.gohere.core.ui.bucketlist.detail.ComposableSingletons$BucketListDetailScreenKt.lambda-1.<anonymous> (BucketListDetailScreen.kt:61)");
            }
            W.a(f.c(AppDrawables.L, composer, 0), null, null, GohereTheme.INSTANCE.getColors(composer, 6).q(), composer, 48, 4);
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
