/*
 * Describes a progress indicator: its animation spec, its outline for a given time value and size,
 * and a conversion from dp to pixels; DEFAULT refers to Defaults.INSTANCE, which has no members.
 */
package app.gohere.core.ui.common.widgets;

import androidx.compose.animation.core.P;
import androidx.compose.ui.graphics.n0;

public interface ProgressIndicatorSpec {
    Defaults DEFAULT = Defaults.INSTANCE;

    P getAnimationSpec();

    n0 createOutline(float fMillis, long size);

    float toPixels(float dp);

    final class Defaults {
        static final Defaults INSTANCE = new Defaults();

        private Defaults() {
        }
    }
}
