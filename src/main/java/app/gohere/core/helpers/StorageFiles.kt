package app.gohere.core.helpers

import android.content.Context

import java.io.File

/**
 * Utility class for creating references to files within the app's private storage directory.
 *
 * This class resolves file access through `context.filesDir/gohere`. It ensures the base
 * directory exists and returns a [File] object for the specified file name. No read/write is
 * performed here — only the reference is created.
 */
object StorageFiles {

    /**
     * Returns a [File] reference in the app-specific internal storage directory.
     *
     * Checks that the `gohere` folder exists inside the application's internal files directory.
     * If it does not exist, the function attempts to create it. If creation fails, `null` is
     * returned. If successful (or already exists), a [File] object for the given file name is
     * returned — this does not guarantee the file itself exists.
     *
     * @param context The context used to access internal storage.
     * @param fileName The name of the file to reference within the app directory.
     * @return A [File] reference, or `null` if the directory could not be accessed or created.
     */
    @JvmStatic
    fun getAppFile(context: Context, fileName: String): File? {
        val folder = File(context.filesDir, "gohere")

        return when {
            // An existing folder is used without checking that it is a directory.
            folder.exists() -> File(folder, fileName)
            // mkdirs returns false when nothing was created, so a folder made by another caller
            // between these checks still yields null.
            folder.mkdirs() -> File(folder, fileName)
            else -> null
        }
    }
}
