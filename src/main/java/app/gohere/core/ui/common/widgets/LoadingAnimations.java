/*
 * Holds settings for a loading animation: a dot count and two repeat specs that kotlin.l.b builds
 * from private factory methods.
 */
package app.gohere.core.ui.common.widgets;

import androidx.compose.animation.core.P;
import androidx.compose.animation.core.e0;

import kotlin.k;

public final class LoadingAnimations {
    public static final LoadingAnimations INSTANCE = new LoadingAnimations();
    /**
     * reverseSpec pairs 600 and 200 with e0.Reverse; restartSpec below pairs 1700 and 200 with
     * e0.Restart.
     */
    private static final k reverseSpec$delegate = kotlin.l.b(LoadingAnimations::reverseSpec_delegate$lambda$0);
    private static final k restartSpec$delegate = kotlin.l.b(LoadingAnimations::restartSpec_delegate$lambda$1);
    /**
     * Assigned in the static block rather than at its declaration, so it is not a compile-time
     * constant and other classes read 8 at run time instead of inlining it.
     */
    public static final int dotCount;

    static {
        dotCount = 8;
    }

    private LoadingAnimations() {
    }

    private static final P reverseSpec_delegate$lambda$0() {
        return androidx.compose.animation.core.k.e(androidx.compose.animation.core.k.j(600, 200, null, 4, null),
                e0.Reverse, 0L, 4, null);
    }

    private static final P restartSpec_delegate$lambda$1() {
        return androidx.compose.animation.core.k.e(androidx.compose.animation.core.k.j(1700, 200, null, 4, null),
                e0.Restart, 0L, 4, null);
    }

    /**
     * The cast to P matches the factory's declared return type.
     */
    public final P getRestartSpec() {
        return (P) restartSpec$delegate.getValue();
    }
}
