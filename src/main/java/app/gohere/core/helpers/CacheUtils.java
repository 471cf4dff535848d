/*
 * Sizes and locates the HTTP disk cache: one method scales a size to the volume that holds a
 * directory, the other returns an okhttp-cache folder under the app cache dir.
 */
package app.gohere.core.helpers;

import android.content.Context;
import android.os.StatFs;

import java.io.File;

public abstract class CacheUtils {
    public static long calculateCacheSize(File cacheDir) {
        // The 5 MB floor is also the fallback when StatFs rejects the path.
        long size = 5242880;
        // The long cast keeps the block product from overflowing int. For example, a 64 GB volume
        // gives about 1.28 GB, which is clamped to 50 MB, and a 100 MB volume gives 2 MB, which is
        // raised to 5 MB.
        try {
            StatFs statFs = new StatFs(cacheDir.getAbsolutePath());
            // Use a fiftieth of the total disk space
            size = (long) statFs.getBlockCount() * statFs.getBlockSize() / 50;
        } catch (IllegalArgumentException ignored) {
        }
        // Clamp to between 5 MB and 50 MB
        return Math.max(Math.min(size, 52428800), 5242880);
    }

    public static File getHttpCacheDir(Context context) {
        File file = new File(context.getApplicationContext().getCacheDir(), "okhttp-cache");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }
}
