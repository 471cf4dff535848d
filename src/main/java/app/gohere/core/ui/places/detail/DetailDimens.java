/*
 * One shared instance exposes a single padding value, i.p(20), computed once when the class loads.
 */
package app.gohere.core.ui.places.detail;

import androidx.compose.ui.unit.i;

final class DetailDimens {
    public static final DetailDimens INSTANCE = new DetailDimens();
    private static final float padding = i.p(20);

    private DetailDimens() {
    }

    public final float getPadding() {
        return padding;
    }
}
