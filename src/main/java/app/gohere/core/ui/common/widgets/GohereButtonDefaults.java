/*
 * Holds the shape and elevation that buttons here share. The shape is made once from i.d() in a
 * static field, so every getShape call returns the same object; elevation is built on each call
 * against a composer, between composer.S and composer.I.
 */
package app.gohere.core.ui.common.widgets;

import androidx.compose.foundation.shape.h;
import androidx.compose.foundation.shape.i;
import androidx.compose.material.l;
import androidx.compose.material.m;
import androidx.compose.runtime.n;
import androidx.compose.runtime.q;

public final class GohereButtonDefaults {
    public static final GohereButtonDefaults INSTANCE = new GohereButtonDefaults();
    private static final h shape = i.d();

    private GohereButtonDefaults() {
    }

    public final h getShape() {
        return shape;
    }

    /**
     * pPack reaches only q.Q; the five values and the flags int go to l.a.b.
     */
    public final m elevation(n pComposer, int pPack) {
        pComposer.S(-1021121170);
        if (q.H()) {
            q.Q(-1021121170, pPack, -1, "app.gohere.core.ui.common.widgets.GohereButtonDefaults.elevation (Button.kt:133)");
        }

        // All elevation states are flat (0 dp)
        m liftElevation = l.a.b(
                androidx.compose.ui.unit.i.p(0f),
                androidx.compose.ui.unit.i.p(0f),
                androidx.compose.ui.unit.i.p(0f),
                androidx.compose.ui.unit.i.p(0f),
                androidx.compose.ui.unit.i.p(0f),
                pComposer,
                (l.l << 15) | 0x6DB6, 0
        );

        if (q.H()) {
            q.P();
        }
        pComposer.I();
        return liftElevation;
    }
}
