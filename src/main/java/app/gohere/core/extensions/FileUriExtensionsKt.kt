package app.gohere.core.extensions

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

fun File.getFileUri(context: Context): Uri {
    // The authority must match the FileProvider declared in the manifest, for example
    // "com.example.fileprovider" for package "com.example".
    return FileProvider.getUriForFile(context, (context.packageName).fileProviderAuthority(), this)
}

/**
 * Return the file provider authority for a package name
 */
private fun String.fileProviderAuthority() = "$this.fileprovider"
