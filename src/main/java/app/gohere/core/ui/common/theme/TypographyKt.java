/*
 * Builds GohereTypographyStyles from twelve text-style theme attributes of the composition's
 * Context. Each attribute is read with getThemeAttributeData and turned into a style by
 * resolveTextStyle, using the same density, true and null for all twelve. Unlike ShapeKt, density
 * comes from the Context itself, not from a composition value. A new instance is returned on every
 * call.
 */
package app.gohere.core.ui.common.theme;

import android.content.Context;

import androidx.compose.runtime.n;
import androidx.compose.runtime.q;
import androidx.compose.ui.platform.V;

import app.gohere.core.AppColors2;
import app.gohere.core.extensions.ContextExtensionsKt;
import app.gohere.core.ui.utils.ThemeUtilsKt;

public abstract class TypographyKt {
    /**
     * $changed is used only for the q.Q call. No composer.S and composer.I pair surrounds this
     * body.
     */
    public static final GohereTypographyStyles gohereTypography(n composer, int $changed) {
        if (q.H()) q.Q(1021881012, $changed, -1, "app.gohere.core.ui.common.theme.gohereTypography (Type.kt:12)");
        // The Context is read from the composition through composer.B(V.g()), as in ColorKt and
        // ShapeKt.
        android.content.Context context = (android.content.Context) composer.B(V.g());
        // Density is computed once from the Context through unit.a.a and shared by all twelve
        // styles. It does not change if another density is provided in the composition.
        androidx.compose.ui.unit.e density = androidx.compose.ui.unit.a.a(context);
        // The twelve arguments are positional, so the i-th attribute line fills the i-th
        // constructor slot. The order runs W, X, Y, T, N, P, U, S, Q, R, V, O, which is not
        // alphabetical. Keep it aligned with the GohereTypographyStyles constructor, since
        // reordering these lines reorders the styles. Each call passes true and null unchanged.
        GohereTypographyStyles gohereTypographyStyles = new GohereTypographyStyles(
                ThemeUtilsKt.resolveTextStyle(context, ContextExtensionsKt.getThemeAttributeData(context, AppColors2.W), density, true, null),
                ThemeUtilsKt.resolveTextStyle(context, ContextExtensionsKt.getThemeAttributeData(context, AppColors2.X), density, true, null),
                ThemeUtilsKt.resolveTextStyle(context, ContextExtensionsKt.getThemeAttributeData(context, AppColors2.Y), density, true, null),
                ThemeUtilsKt.resolveTextStyle(context, ContextExtensionsKt.getThemeAttributeData(context, AppColors2.T), density, true, null),
                ThemeUtilsKt.resolveTextStyle(context, ContextExtensionsKt.getThemeAttributeData(context, AppColors2.N), density, true, null),
                ThemeUtilsKt.resolveTextStyle(context, ContextExtensionsKt.getThemeAttributeData(context, AppColors2.P), density, true, null),
                ThemeUtilsKt.resolveTextStyle(context, ContextExtensionsKt.getThemeAttributeData(context, AppColors2.U), density, true, null),
                ThemeUtilsKt.resolveTextStyle(context, ContextExtensionsKt.getThemeAttributeData(context, AppColors2.S), density, true, null),
                ThemeUtilsKt.resolveTextStyle(context, ContextExtensionsKt.getThemeAttributeData(context, AppColors2.Q), density, true, null),
                ThemeUtilsKt.resolveTextStyle(context, ContextExtensionsKt.getThemeAttributeData(context, AppColors2.R), density, true, null),
                ThemeUtilsKt.resolveTextStyle(context, ContextExtensionsKt.getThemeAttributeData(context, AppColors2.V), density, true, null),
                ThemeUtilsKt.resolveTextStyle(context, ContextExtensionsKt.getThemeAttributeData(context, AppColors2.O), density, true, null)
        );
        // Ends the traced section only when q.H() is true, pairing with the q.Q call at the top.
        if (q.H()) q.P();
        return gohereTypographyStyles;
    }
}
