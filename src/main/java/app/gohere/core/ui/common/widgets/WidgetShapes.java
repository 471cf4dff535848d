/*
 * Singleton holding one shape from i.d() and a base size taken from AppDrawables.widgetIcon. Both
 * are fixed once in the static initializer, and the getters are read through INSTANCE.
 */
package app.gohere.core.ui.common.widgets;

import app.gohere.core.AppDrawables;

final class WidgetShapes {

    public static final WidgetShapes INSTANCE;
    private static final androidx.compose.foundation.shape.h shape;
    private static final int baseSize;

    private WidgetShapes() {
    }

    public final androidx.compose.foundation.shape.h getShape() {
        return shape;
    }

    public final int getBaseSize() {
        return baseSize;
    }

    static {
        WidgetShapes instance = new WidgetShapes();
        INSTANCE = instance;
        shape = androidx.compose.foundation.shape.i.d();
        baseSize = AppDrawables.widgetIcon;
    }
}
