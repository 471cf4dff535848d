/*
 * Builds a u0 from three shape attributes, AppColors2.M, L and K, using resolveShape. Density
 * comes from composer.B(r0.k()) and the Context from V.g(). Each attribute has a default built
 * from shape.i.c(unit.i.p(n)) with n of 4, 8 and 24. A new u0 is created on every call.
 */
package app.gohere.core.ui.common.theme;

import android.content.Context;

import androidx.compose.material.u0;
import androidx.compose.runtime.n;
import androidx.compose.runtime.q;
import androidx.compose.ui.platform.V;
import androidx.compose.ui.platform.r0;
import androidx.compose.ui.unit.v;

import app.gohere.core.AppColors2;
import app.gohere.core.extensions.ContextExtensionsKt;
import app.gohere.core.ui.utils.ThemeUtilsKt;

public abstract class ShapeKt {
    public static final u0 gohereShapes(n composer, int $changed) {
        if (q.H()) q.Q(-887519187, $changed, -1, "app.gohere.core.ui.common.theme.gohereShapes (Shape.kt:15)");
        v density = (v) composer.B(r0.k());
        android.content.Context context = (android.content.Context) composer.B(V.g());
        // The three arguments are positional. In order, M pairs with the 4 default, L with 8 and K
        // with 24, so moving an attribute line should move its default with it.
        u0 shapes = new u0(
                ThemeUtilsKt.resolveShape(context, ContextExtensionsKt.getThemeAttributeData(context, AppColors2.M), density,
                        androidx.compose.foundation.shape.i.c(androidx.compose.ui.unit.i.p(4))),
                ThemeUtilsKt.resolveShape(context, ContextExtensionsKt.getThemeAttributeData(context, AppColors2.L), density,
                        androidx.compose.foundation.shape.i.c(androidx.compose.ui.unit.i.p(8))),
                ThemeUtilsKt.resolveShape(context, ContextExtensionsKt.getThemeAttributeData(context, AppColors2.K), density,
                        androidx.compose.foundation.shape.i.c(androidx.compose.ui.unit.i.p(24)))
        );
        // Runs q.P only under a q.H() check, matching the q.Q call at the start.
        if (q.H()) q.P();
        return shapes;
    }
}
