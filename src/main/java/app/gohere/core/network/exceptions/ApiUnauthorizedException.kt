package app.gohere.core.network.exceptions

import java.io.IOException

/**
 * The message joins the error map's values, one per line; it is null when no map was received.
 */
data class ApiUnauthorizedException(val data: Map<*,*>?) : IOException(data?.values?.joinToString("\n")),
    ApiException
