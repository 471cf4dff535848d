/*
 * Singleton whose spacing values are recomputed through i.p on every call rather than stored in
 * fields.
 */
package app.gohere.core.ui.common.widgets;

import androidx.compose.foundation.layout.h0;

final class WidgetSpacing {

    public static final WidgetSpacing INSTANCE;

    private WidgetSpacing() {
    }

    public final float getSpacing() {
        return androidx.compose.ui.unit.i.p((float) 6);
    }

    public final h0 getContentPadding() {
        // Of the four arguments to f0.d, only the second is built from 8; the first, third and
        // fourth are each i.p(16).
        float v = androidx.compose.ui.unit.i.p((float) 8);
        float h = (float) 16;
        float v2 = androidx.compose.ui.unit.i.p(h);
        return androidx.compose.foundation.layout.f0.d(androidx.compose.ui.unit.i.p(h), v,
                androidx.compose.ui.unit.i.p(h), v2);
    }

    static {
        WidgetSpacing instance = new WidgetSpacing();
        INSTANCE = instance;
    }
}
