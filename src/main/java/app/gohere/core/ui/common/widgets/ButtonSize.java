/*
 * Defines the measurements a button uses: a height, a horizontal padding and a text style taken
 * from the theme. Two singletons implement it, Large and Small. Each keeps its sizes in static
 * fields and resolves its style from GohereTheme typography, which needs an active composer.
 */
package app.gohere.core.ui.common.widgets;

import androidx.compose.runtime.n;
import androidx.compose.runtime.q;
import androidx.compose.ui.text.P;

import app.gohere.core.ui.common.theme.GohereTheme;

public interface ButtonSize {
    float getHorizontalPadding();

    float getHeight();

    /**
     * Takes a composer because the style comes from GohereTheme.getTypography; i only reaches q.Q.
     */
    P getTextStyle(n composer, int i);

    final class Large implements ButtonSize {
        public static final Large INSTANCE = new Large();

        private Large() {
        }

        @Override
        public String toString() {
            return "Large";
        }

        /**
         * Any Large equals any other Large; the private constructor leaves INSTANCE as the only
         * one, and the fixed hashCode agrees with this.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Large)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -1377696370;
        }

        /**
         * These statics are assigned after INSTANCE is created, so the constructor must not read
         * them; the getters read them after class initialization and return 52 and 20 passed
         * through i.p.
         */
        private final static float height = androidx.compose.ui.unit.i.p(52f);
        private final static float horizontalPadding = androidx.compose.ui.unit.i.p(20f);

        @Override
        public float getHeight() {
            return height;
        }

        @Override
        public float getHorizontalPadding() {
            return horizontalPadding;
        }

        @Override
        public P getTextStyle(n composer, int i) {
            // composer.S and composer.I use this getter's key and have no early return between
            // them, so they always come in pairs.
            composer.S(869573017);
            if (q.H()) {
                q.Q(869573017, i, -1, "app.gohere.core.ui.common.widgets.ButtonSize.Large.<get-textStyle> (Button.kt:154)");
            }
            P h = GohereTheme.INSTANCE.getTypography(composer, 6).getButtonLarge();
            if (q.H()) {
                q.P();
            }
            composer.I();
            return h;
        }
    }

    final class Small implements ButtonSize {
        public static final Small INSTANCE = new Small();

        @Override
        public String toString() {
            return "Small";
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Small)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -1370890406;
        }

        private Small() {
        }

        /**
         * Small passes 32 and 16 through i.p, against 52 and 20 for Large.
         */
        private final static float height = androidx.compose.ui.unit.i.p(32f);
        private final static float horizontalPadding = androidx.compose.ui.unit.i.p(16f);

        @Override
        public float getHeight() {
            return height;
        }

        @Override
        public float getHorizontalPadding() {
            return horizontalPadding;
        }

        @Override
        public P getTextStyle(n composer, int i) {
            composer.S(1690341989);
            if (q.H()) {
                q.Q(1690341989, i, -1, "app.gohere.core.ui.common.widgets.ButtonSize.Small.<get-textStyle> (Button.kt:162)");
            }
            P e = GohereTheme.INSTANCE.getTypography(composer, 6).getButtonSmall();
            if (q.H()) {
                q.P();
            }
            composer.I();
            return e;
        }
    }
}
