/*
 * One shared instance exposes a single padding value, i.p(16), computed once at class load.
 */
package app.gohere.core.ui.home;

import androidx.compose.ui.unit.i;

final class HomeDimens {
    public static final HomeDimens INSTANCE = new HomeDimens();
    private static final float padding = i.p(16);

    private HomeDimens() {
    }

    public final float getPadding() {
        return padding;
    }
}
