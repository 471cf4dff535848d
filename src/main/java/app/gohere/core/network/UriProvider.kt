/*
 * Implementers expose a single Uri, which may be null.
 */
package app.gohere.core.network

import android.net.Uri

/**
 * Provides a single Uri.
 */
interface UriProvider {
    val uri: Uri?
}
