/*
 * API failure carrying nothing beyond an optional request id.
 */
package app.gohere.core.network.exceptions

data class ApiUnknownException(val requestId: String?) : ApiException()
