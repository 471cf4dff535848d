/*
 * Unauthorized error whose message is its map values joined by newlines.
 */
package app.gohere.core.network.exceptions

data class ApiUnauthorizedException(val data: Map<*,*>?) : ApiException(data?.values?.joinToString("\n"))
