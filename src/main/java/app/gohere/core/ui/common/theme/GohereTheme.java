/*
 * Singleton accessor that composables use for theme values. getColors returns the GohereColors
 * read through composer.B from ThemeKt.getLocalColorScheme(). getTypography returns the
 * GohereTypographyStyles read from ThemeKt.getLocalDimensions().
 */
package app.gohere.core.ui.common.theme;

import androidx.compose.runtime.n;
import androidx.compose.runtime.q;

public final class GohereTheme {
    public static final GohereTheme INSTANCE = new GohereTheme();

    private GohereTheme() {
    }

    public final GohereColors getColors(n composer, int $changed) {
        if (q.H()) {
            q.Q(-1807008709, $changed, -1, "app.gohere.core.ui.common.theme.GohereTheme.<get-colors> (Theme.kt:24)");
        }
        GohereColors gohereColors = (GohereColors) composer.B(ThemeKt.getLocalColorScheme());
        if (q.H()) {
            q.P();
        }
        return gohereColors;
    }

    public final GohereTypographyStyles getTypography(n composer, int $changed) {
        // composer.S with this key and composer.I at the end bracket the read. The pair must stay
        // together, and getColors has no such pair.
        composer.S(1816444506);
        if (q.H()) {
            q.Q(1816444506, $changed, -1, "app.gohere.core.ui.common.theme.GohereTheme.<get-typography> (Theme.kt:19)");
        }
        GohereTypographyStyles gohereTypographyStyles = (GohereTypographyStyles) composer.B(ThemeKt.getLocalDimensions());
        if (q.H()) {
            q.P();
        }
        composer.I();
        return gohereTypographyStyles;
    }
}
