/*
 * Composable body wrapped by SharedBucketListComposables under key -1313333697. It draws the
 * AppDrawables.o image with a content description resolved from AppStrings.d, tinted with
 * getColors(composer, 6).k(). p casts the composer, unboxes the Number flags and calls Content.
 */
package app.gohere.core.ui.bucketlist.shared;

import androidx.compose.material.W;
import androidx.compose.runtime.n;
import androidx.compose.runtime.q;
import androidx.compose.ui.res.f;
import androidx.compose.ui.res.k;

import app.gohere.core.AppDrawables;
import app.gohere.core.AppStrings;
import app.gohere.core.ui.common.theme.GohereTheme;

import kotlin.J;

final class SharedTitleLambda implements kotlin.jvm.functions.p {
    public static final SharedTitleLambda INSTANCE = new SharedTitleLambda();

    SharedTitleLambda() {
    }

    public final void Content(n composer, int $changed) {
        // Drawing is replaced by composer.A() only when the low two bits of $changed are 2 and
        // composer.s() is true. For example, $changed = 2 hits that case.
        if ((($changed & 3) != 2 || !composer.s())) {
            if (q.H()) {
                q.Q(-1313333697, $changed, -1, "app.gohere.core.ui.bucketlist.shared.ComposableSingletons$SharedBucketListScreenKt.lambda-1.<anonymous> (SharedBucketListScreen.kt:59)");
            }
            // Unlike the detail-screen icons, this call passes a real content description and 0
            // rather than 48 as the first flag.
            W.a(f.c(AppDrawables.o, composer, 0), k.b(AppStrings.d, composer, 0), null, GohereTheme.INSTANCE.getColors(composer, 6).k(), composer, 0, 4);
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
