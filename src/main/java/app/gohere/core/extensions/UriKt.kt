package app.gohere.core.extensions

import android.net.Uri

/**
 * Only the first value of each parameter is kept, so repeated keys collapse into one. Parameter
 * order is preserved, and the updated key keeps its original position.
 */
fun Uri.withQueryParameter(key: String, value: String): Uri {
    // Retrieve all the existing query parameter names and values.
    val params = queryParameterNames.associateWith { getQueryParameter(it) }.toMutableMap()
    // Set the new parameter, replacing an existing one with the same key.
    params[key] = value
    // Build a new URI with the params.
    return buildUpon().clearQuery().apply {
        params.forEach { (key, value) -> appendQueryParameter(key, value) }
    }.build()
}
