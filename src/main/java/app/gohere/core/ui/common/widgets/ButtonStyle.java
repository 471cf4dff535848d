/*
 * Defines the colors and optional border of each button variant. ButtonStyle asks for a border
 * stroke and a colors object, both resolved against a composer, and six singleton styles implement
 * it. Each builds its colors with l.a.a from four colors, taken from GohereTheme colors, a color
 * resource or fixed y0.b colors, plus the composer and a flags int. Only Quaternary returns a
 * border; the other five return null. Every getter calls composer.S with its own key first and
 * composer.I last, with the q.H()-guarded q.Q/q.P pair between them.
 */
package app.gohere.core.ui.common.widgets;

import androidx.compose.material.k;
import androidx.compose.material.l;
import androidx.compose.runtime.n;
import androidx.compose.runtime.q;
import androidx.compose.ui.graphics.A0;
import androidx.compose.ui.graphics.y0;

import app.gohere.core.ImageRes;
import app.gohere.core.ui.common.theme.GohereTheme;

public interface ButtonStyle {
    /**
     * May return null, and five of the six styles do, so callers must handle a missing border.
     */
    androidx.compose.foundation.j getBorderStroke(n composer, int i);

    /**
     * Each style builds the result from four colors in a fixed order, with the composer and a
     * flags int last.
     */
    k getButtonColors(n composer, int i);

    final class Primary implements ButtonStyle {
        public static final Primary INSTANCE = new Primary();

        @Override
        public String toString() {
            return "Primary";
        }

        /**
         * Any Primary equals any other; the private constructor leaves INSTANCE as the only one,
         * and the fixed hashCode agrees; the other styles follow the same pattern.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Primary)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -1974739963;
        }

        private Primary() {
        }

        @Override
        public androidx.compose.foundation.j getBorderStroke(n pComposer, int pPack) {
            // Nothing is computed, yet the S/I pair is still issued with this getter's key before
            // null is returned.
            pComposer.S(-1128968006);
            if (q.H()) {
                q.Q(-1128968006, pPack, -1, "app.gohere.core.ui.common.widgets.ButtonStyle.Primary.<get-borderStroke> (Button.kt:188)");
            }
            if (q.H()) {
                q.P();
            }
            pComposer.I();
            return null;
        }

        @Override
        public k getButtonColors(n pComposer, int pPack) {
            pComposer.S(-439451140);
            if (q.H()) {
                q.Q(-439451140, pPack, -1, "app.gohere.core.ui.common.widgets.ButtonStyle.Primary.<get-buttonColors> (Button.kt:178)");
            }
            // The third color is the container passed through y0.m with 0.2F and then combined
            // with the disabled tint by A0.e; the fourth is the content through y0.m with 0.2F
            // but, unlike the third, is not combined with the tint. getColors is called again for
            // each color, every time with the composer and 6.
            k colors = l.a.a(
                    GohereTheme.INSTANCE.getColors(pComposer, 6).getPrimaryContainer(),
                    GohereTheme.INSTANCE.getColors(pComposer, 6).getPrimaryContent(),
                    A0.e(y0.m(GohereTheme.INSTANCE.getColors(pComposer, 6).getPrimaryContainer(), 0.2F, 0f, 0f, 0f, 14, null),
                            GohereTheme.INSTANCE.getColors(pComposer, 6).getDisabledTint()),
                    y0.m(GohereTheme.INSTANCE.getColors(pComposer, 6).getPrimaryContent(), 0.2F, 0f, 0f, 0f, 14, null), pComposer, l.l << 12, 0
            );
            if (q.H()) {
                q.P();
            }
            pComposer.I();
            return colors;
        }
    }

    final class Quaternary implements ButtonStyle {
        public static final Quaternary INSTANCE = new Quaternary();

        private Quaternary() {
        }

        @Override
        public String toString() {
            return "Quaternary";
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Quaternary)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -1660830565;
        }

        @Override
        public androidx.compose.foundation.j getBorderStroke(n composer, int i) {
            composer.S(-1851445450);
            if (q.H()) {
                q.Q(-1851445450, i, -1, "app.gohere.core.ui.common.widgets.ButtonStyle.Quaternary.<get-borderStroke> (Button.kt:204)");
            }
            // The only border among the six styles: built by k.a from l.a.g() and the theme
            // outline color.
            androidx.compose.foundation.j borderStroke = androidx.compose.foundation.k.a(
                    l.a.g(), GohereTheme.INSTANCE.getColors(composer, 6).getOutlineColor()
            );
            if (q.H()) {
                q.P();
            }
            composer.I();
            return borderStroke;
        }

        @Override
        public k getButtonColors(n composer, int i) {
            composer.S(1011900084);
            if (q.H()) {
                q.Q(1011900084, i, -1, "app.gohere.core.ui.common.widgets.ButtonStyle.Quaternary.<get-buttonColors> (Button.kt:194)");
            }
            // The first and third colors are both y0.b.f(), so only the content side gets the
            // blend: the fourth is the quaternary content through y0.m with 0.2F, combined with
            // the disabled tint.
            long f = y0.b.f();
            k colors = l.a.a(f, GohereTheme.INSTANCE.getColors(composer, 6).getQuaternaryContent(),
                    y0.b.f(),
                    A0.e(y0.m(GohereTheme.INSTANCE.getColors(composer, 6).getQuaternaryContent(), 0.2F, 0f, 0f, 0f, 14, null),
                            GohereTheme.INSTANCE.getColors(composer, 6).getDisabledTint()),
                    composer, l.l << 12 | 0x186, 0);
            if (q.H()) {
                q.P();
            }
            composer.I();
            return colors;
        }
    }

    final class Quinary implements ButtonStyle {
        public static final Quinary INSTANCE = new Quinary();

        private Quinary() {
        }

        @Override
        public String toString() {
            return "Quinary";
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Quinary)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -1001319038;
        }

        @Override
        public androidx.compose.foundation.j getBorderStroke(n composer, int i) {
            // Returns null, as Primary, Affiliate, Destructive and Facebook do.
            composer.S(198199453);
            if (q.H()) {
                q.Q(198199453, i, -1, "app.gohere.core.ui.common.widgets.ButtonStyle.Quinary.<get-borderStroke> (Button.kt:223)");
            }
            if (q.H()) {
                q.P();
            }
            composer.I();
            return null;
        }

        @Override
        public k getButtonColors(n composer, int i) {
            composer.S(887716319);
            if (q.H()) {
                q.Q(887716319, i, -1, "app.gohere.core.ui.common.widgets.ButtonStyle.Quinary.<get-buttonColors> (Button.kt:213)");
            }
            // The container is used unchanged as both first and third colors; only the fourth is
            // blended, from the content with 0.2F and the disabled tint.
            k colors = l.a.a(
                    GohereTheme.INSTANCE.getColors(composer, 6).getQuinaryContainer(), GohereTheme.INSTANCE.getColors(composer, 6).getQuinaryContent(),
                    GohereTheme.INSTANCE.getColors(composer, 6).getQuinaryContainer(),
                    A0.e(y0.m(GohereTheme.INSTANCE.getColors(composer, 6).getQuinaryContent(), 0.2F, 0f, 0f, 0f, 14, null),
                            GohereTheme.INSTANCE.getColors(composer, 6).getDisabledTint()), composer, l.l << 12, 0
            );
            if (q.H()) {
                q.P();
            }
            composer.I();
            return colors;
        }
    }

    final class Affiliate implements ButtonStyle {
        public static final Affiliate INSTANCE = new Affiliate();

        @Override
        public String toString() {
            return "Affiliate";
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Affiliate)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -213590384;
        }

        private Affiliate() {
        }

        @Override
        public androidx.compose.foundation.j getBorderStroke(n pComposer, int pPack) {
            pComposer.S(-1963063793);
            if (q.H()) {
                q.Q(-1963063793, pPack, -1, "app.gohere.core.ui.common.widgets.ButtonStyle.Affiliate.<get-borderStroke> (Button.kt:240)");
            }
            if (q.H()) {
                q.P();
            }
            pComposer.I();
            return null;
        }

        @Override
        public k getButtonColors(n pComposer, int pPack) {
            pComposer.S(-762319151);
            if (q.H()) {
                q.Q(-762319151, pPack, -1, "app.gohere.core.ui.common.widgets.ButtonStyle.Affiliate.<get-buttonColors> (Button.kt:229)");
            }
            // Both the third and fourth colors are blends: background and content each go through
            // y0.m with 0.2F and are then combined with the disabled tint by A0.e.
            k colors = l.a.a(
                    GohereTheme.INSTANCE.getColors(pComposer, 6).getSecondaryBackground(),
                    GohereTheme.INSTANCE.getColors(pComposer, 6).getSecondaryContent(),
                    A0.e(y0.m(GohereTheme.INSTANCE.getColors(pComposer, 6).getSecondaryBackground(), 0.2F, 0f, 0f, 0f, 14, null),
                            GohereTheme.INSTANCE.getColors(pComposer, 6).getDisabledTint()),
                    A0.e(y0.m(GohereTheme.INSTANCE.getColors(pComposer, 6).getSecondaryContent(), 0.2F, 0f, 0f, 0f, 14, null),
                            GohereTheme.INSTANCE.getColors(pComposer, 6).getDisabledTint()), pComposer, l.l << 12, 0
            );
            if (q.H()) {
                q.P();
            }
            pComposer.I();
            return colors;
        }
    }

    final class Destructive implements ButtonStyle {
        public static final Destructive INSTANCE = new Destructive();

        @Override
        public String toString() {
            return "Destructive";
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Destructive)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 1343130117;
        }

        private Destructive() {
        }

        @Override
        public androidx.compose.foundation.j getBorderStroke(n pComposer, int pPack) {
            pComposer.S(1602934586);
            if (q.H()) {
                q.Q(1602934586, pPack, -1, "app.gohere.core.ui.common.widgets.ButtonStyle.Destructive.<get-borderStroke> (Button.kt:257)");
            }
            if (q.H()) {
                q.P();
            }
            pComposer.I();
            return null;
        }

        @Override
        public k getButtonColors(n pComposer, int pPack) {
            pComposer.S(172332924);
            if (q.H()) {
                q.Q(172332924, pPack, -1, "app.gohere.core.ui.common.widgets.ButtonStyle.Destructive.<get-buttonColors> (Button.kt:246)");
            }
            // Built like Affiliate but with 0.3F in both y0.m calls; the factor is written per
            // style, so changing it here leaves the other styles as they are.
            k colors = l.a.a(
                    GohereTheme.INSTANCE.getColors(pComposer, 6).getDestructiveContainer(),
                    GohereTheme.INSTANCE.getColors(pComposer, 6).getDestructiveContent(),
                    A0.e(y0.m(GohereTheme.INSTANCE.getColors(pComposer, 6).getDestructiveContainer(), 0.3F, 0f, 0f, 0f, 14, null),
                            GohereTheme.INSTANCE.getColors(pComposer, 6).getDisabledTint()),
                    A0.e(y0.m(GohereTheme.INSTANCE.getColors(pComposer, 6).getDestructiveContent(), 0.3F, 0f, 0f, 0f, 14, null),
                            GohereTheme.INSTANCE.getColors(pComposer, 6).getDisabledTint()), pComposer, l.l << 12, 0
            );
            if (q.H()) {
                q.P();
            }
            pComposer.I();
            return colors;
        }
    }

    final class Facebook implements ButtonStyle {
        public static final Facebook INSTANCE = new Facebook();

        @Override
        public String toString() {
            return "Facebook";
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Facebook)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 577539363;
        }

        private Facebook() {
        }

        @Override
        public androidx.compose.foundation.j getBorderStroke(n pComposer, int pPack) {
            pComposer.S(-2079330322);
            if (q.H()) {
                q.Q(-2079330322, pPack, -1, "app.gohere.core.ui.common.widgets.ButtonStyle.Facebook.<get-borderStroke> (Button.kt:274)");
            }
            if (q.H()) {
                q.P();
            }
            pComposer.I();
            return null;
        }

        @Override
        public k getButtonColors(n pComposer, int pPack) {
            pComposer.S(2115823340);
            if (q.H()) {
                q.Q(2115823340, pPack, -1, "app.gohere.core.ui.common.widgets.ButtonStyle.Facebook.<get-buttonColors> (Button.kt:263)");
            }
            // The first color is read from the resource ImageRes.facebookColor through res.c.a,
            // once directly and once for the third color's blend; the fixed y0.b.h() is the second
            // color and also feeds the fourth blend, both at 0.3F. The flags add 0x30 to l.l <<
            // 12.
            k colors = l.a.a(
                    androidx.compose.ui.res.c.a(ImageRes.facebookColor, pComposer, 0), y0.b.h(),
                    A0.e(y0.m(androidx.compose.ui.res.c.a(ImageRes.facebookColor, pComposer, 0), 0.3F, 0f, 0f, 0f, 14, null),
                            GohereTheme.INSTANCE.getColors(pComposer, 6).getDisabledTint()),
                    A0.e(y0.m(y0.b.h(), 0.3F, 0f, 0f, 0f, 14, null),
                            GohereTheme.INSTANCE.getColors(pComposer, 6).getDisabledTint()), pComposer, l.l << 12 | 0x30, 0
            );
            if (q.H()) {
                q.P();
            }
            pComposer.I();
            return colors;
        }
    }
}
