/*
 * Builds a GohereColors palette from the theme of the Context found in the composition. Each color
 * attribute is resolved with getThemeAttributeValue and converted with A0.b. The result is 38
 * colors, then the negation of darkTheme and null. A new palette is created on every call.
 */
package app.gohere.core.ui.common.theme;

import android.content.Context;

import androidx.compose.foundation.s;
import androidx.compose.runtime.n;
import androidx.compose.runtime.q;
import androidx.compose.ui.graphics.A0;
import androidx.compose.ui.platform.V;

import app.gohere.core.AppColors2;
import app.gohere.core.extensions.ContextExtensionsKt;

public abstract class ColorKt {
    /**
     * darkTheme reaches the palette only as its negation, in the second-to-last constructor
     * argument.
     */
    public static final GohereColors gohereColorPalette(boolean darkTheme, n composer, int $changed, int $default) {

        // Bit 0 of $default means the caller left darkTheme out, so s.a(composer, 0) decides it.
        // For example, $default = 1 gives 1 & 1 = 1, and the passed value is ignored. $default = 0
        // keeps the passed value.
        if (($default & 1) != 0) darkTheme = s.a(composer, 0);
        // q.Q here and q.P before returning each run only when their own q.H() check is true.
        if (q.H()) q.Q(-107985453, $changed, -1, "app.gohere.core.ui.common.theme.gohereColorPalette (Color.kt:14)");
        // The Context comes from composer.B with V.g(), so attributes resolve against whatever
        // Context the composition supplies here.
        android.content.Context context = (android.content.Context) composer.B(V.g());

        // Arguments are positional, so each line's place fixes which GohereColors slot it fills.
        // Every color goes through the same A0.b call, so swapping two lines still compiles but
        // swaps those colors. Thirty-six attributes come from AppColors2.
        // android.R.attr.colorBackground and textColorSecondary sit 35th and 36th, followed by
        // AppColors2.F and AppColors2.o.
        GohereColors gohereColors = new GohereColors(
                A0.b(ContextExtensionsKt.getThemeAttributeValue(context, AppColors2.A)),
                A0.b(ContextExtensionsKt.getThemeAttributeValue(context, AppColors2.D)),
                A0.b(ContextExtensionsKt.getThemeAttributeValue(context, AppColors2.H)),
                A0.b(ContextExtensionsKt.getThemeAttributeValue(context, AppColors2.B)),
                A0.b(ContextExtensionsKt.getThemeAttributeValue(context, AppColors2.r)),
                A0.b(ContextExtensionsKt.getThemeAttributeValue(context, AppColors2.t)),
                A0.b(ContextExtensionsKt.getThemeAttributeValue(context, AppColors2.w)),
                A0.b(ContextExtensionsKt.getThemeAttributeValue(context, AppColors2.s)),
                A0.b(ContextExtensionsKt.getThemeAttributeValue(context, AppColors2.b)),
                A0.b(ContextExtensionsKt.getThemeAttributeValue(context, AppColors2.c)),
                A0.b(ContextExtensionsKt.getThemeAttributeValue(context, AppColors2.j)),
                A0.b(ContextExtensionsKt.getThemeAttributeValue(context, AppColors2.l)),
                A0.b(ContextExtensionsKt.getThemeAttributeValue(context, AppColors2.m)),
                A0.b(ContextExtensionsKt.getThemeAttributeValue(context, AppColors2.k)),
                A0.b(ContextExtensionsKt.getThemeAttributeValue(context, AppColors2.E)),
                A0.b(ContextExtensionsKt.getThemeAttributeValue(context, AppColors2.e)),
                A0.b(ContextExtensionsKt.getThemeAttributeValue(context, AppColors2.h)),
                A0.b(ContextExtensionsKt.getThemeAttributeValue(context, AppColors2.G)),
                A0.b(ContextExtensionsKt.getThemeAttributeValue(context, AppColors2.p)),
                A0.b(ContextExtensionsKt.getThemeAttributeValue(context, AppColors2.u)),
                A0.b(ContextExtensionsKt.getThemeAttributeValue(context, AppColors2.v)),
                A0.b(ContextExtensionsKt.getThemeAttributeValue(context, AppColors2.J)),
                A0.b(ContextExtensionsKt.getThemeAttributeValue(context, AppColors2.d)),
                A0.b(ContextExtensionsKt.getThemeAttributeValue(context, AppColors2.I)),
                A0.b(ContextExtensionsKt.getThemeAttributeValue(context, AppColors2.y)),
                A0.b(ContextExtensionsKt.getThemeAttributeValue(context, AppColors2.n)),
                A0.b(ContextExtensionsKt.getThemeAttributeValue(context, AppColors2.x)),
                A0.b(ContextExtensionsKt.getThemeAttributeValue(context, AppColors2.a)),
                A0.b(ContextExtensionsKt.getThemeAttributeValue(context, AppColors2.i)),
                A0.b(ContextExtensionsKt.getThemeAttributeValue(context, AppColors2.C)),
                A0.b(ContextExtensionsKt.getThemeAttributeValue(context, AppColors2.z)),
                A0.b(ContextExtensionsKt.getThemeAttributeValue(context, AppColors2.q)),
                A0.b(ContextExtensionsKt.getThemeAttributeValue(context, AppColors2.f)),
                A0.b(ContextExtensionsKt.getThemeAttributeValue(context, AppColors2.g)),
                A0.b(ContextExtensionsKt.getThemeAttributeValue(context, android.R.attr.colorBackground)),
                A0.b(ContextExtensionsKt.getThemeAttributeValue(context, android.R.attr.textColorSecondary)),
                A0.b(ContextExtensionsKt.getThemeAttributeValue(context, AppColors2.F)),
                A0.b(ContextExtensionsKt.getThemeAttributeValue(context, AppColors2.o)),
                !darkTheme,
                null);

        // Closes the q.Q section opened above under the same q.H() condition.
        if (q.H()) q.P();
        return gohereColors;
    }
}
