/*
 * Singleton that exposes a window flag value, fixed at class load from the SDK level.
 */
package app.gohere.core.extensions;

import android.os.Build;

public final class StatusBarFlags {
    public static final StatusBarFlags INSTANCE = new StatusBarFlags();
    /**
     * On devices below SDK 23 the value is 0.
     */
    private static final int statusBarFlags = Build.VERSION.SDK_INT >= 23 ? 67108864 : 0;

    private StatusBarFlags() {
    }

    public final int getFlags() {
        return statusBarFlags;
    }
}
