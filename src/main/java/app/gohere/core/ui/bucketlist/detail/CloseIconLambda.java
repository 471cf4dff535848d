/*
 * Composable body that BucketListDetailComposables wraps as closeIconLambda under key -534538121.
 * It draws the AppDrawables.K image with no content description, tinted with getColors(composer,
 * 6).q(). Apart from the drawable and key, it matches BackIconLambda. p unboxes the Integer flags
 * and delegates to Content.
 */
package app.gohere.core.ui.bucketlist.detail;

import androidx.compose.material.W;
import androidx.compose.runtime.n;
import androidx.compose.runtime.q;
import androidx.compose.ui.res.f;

import app.gohere.core.AppDrawables;
import app.gohere.core.ui.common.theme.GohereTheme;

import kotlin.J;

final class CloseIconLambda implements kotlin.jvm.functions.p {
    public static final CloseIconLambda INSTANCE = new CloseIconLambda();

    CloseIconLambda() {
    }

    public final void Content(n composer, int $changed) {
        // Only when $changed & 3 == 2 and composer.s() returns true is drawing replaced by
        // composer.A(). For example, $changed = 1 gives 1 & 3 = 1, so the icon is always drawn.
        if ((($changed & 3) != 2 || !composer.s())) {
            if (q.H()) {
                q.Q(-534538121, $changed, -1, "app.gohere.core.ui.bucketlist.detail.ComposableSingletons$BucketListDetailScreenKt.lambda-2.<anonymous> (BucketListDetailScreen.kt:71)");
            }
            W.a(f.c(AppDrawables.K, composer, 0), null, null, GohereTheme.INSTANCE.getColors(composer, 6).q(), composer, 48, 4);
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
