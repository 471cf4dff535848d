/*
 * Turns every unsuccessful HTTP response into a thrown exception chosen by status code, so only
 * successful responses come back down the chain. The error body is read once as text and, where
 * the status needs it, parsed into a map through a Gson adapter created on first use. A 400
 * becomes an email or validation error. A 401 carries the parsed body, and a 403 with the
 * update-required code also sets that flag in settings. Other codes map to fixed exceptions or to
 * an unknown error carrying the X-Request-Id header.
 */
package app.gohere.core.network.interceptor

import app.gohere.core.model.HttpStatus
import app.gohere.core.network.exceptions.ApiException
import app.gohere.core.network.exceptions.ApiUnauthorizedException
import app.gohere.core.network.exceptions.ApiUnknownException
import app.gohere.core.network.exceptions.ApiValidationException
import app.gohere.core.network.exceptions.ConflictException
import app.gohere.core.network.exceptions.EmailNotAllowedException
import app.gohere.core.network.exceptions.ErrorCode
import app.gohere.core.network.exceptions.TooManyRequestsException
import app.gohere.core.repositories.SettingsRepository
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import java.io.IOException
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

class GsonErrorInterceptor(
    private val gson: Gson,
    private val settingsRepository: Lazy<SettingsRepository>
) : Interceptor {

    /**
     * Lazy, so the adapter lookup happens on the first error that needs parsing rather than at
     * construction.
     */
    private val lazyGson: Lazy<TypeAdapter<Map<String, Any>>> = lazy {
        createGson()
    }

    private val gsonAdapter: TypeAdapter<Map<String, Any>>
        get() = lazyGson.value

    private fun createGson(): TypeAdapter<Map<String, Any>> =
        gson.getAdapter(MapTypeToken())

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (!response.isSuccessful) throw toException(response)
        return response
    }

    fun toException(response: Response): Throwable {
        // string() consumes the body, so it is read once here and the same text is handed to
        // whichever parser runs.
        val responseContent = response.body?.string()
        val requestId = response.header("X-Request-Id")
        return when (response.code) {
            // A body that fails to parse or parses to null falls back to an unknown error with the
            // request id.
            HttpStatus.BAD_REQUEST.code -> parseBadRequest(responseContent)
                ?: ApiUnknownException(requestId)

            HttpStatus.UNAUTHORIZED.code -> {
                parseUnauthorized(responseContent)
            }

            HttpStatus.NOT_FOUND.code -> {
                ApiException
            }

            HttpStatus.CONFLICT.code -> {
                ConflictException
            }

            HttpStatus.TOO_MANY_REQUESTS.code -> {
                TooManyRequestsException
            }

            HttpStatus.FORBIDDEN.code -> parseForbidden(responseContent)
            else -> {
                ApiUnknownException(requestId)
            }
        }
    }

    private fun parseForbidden(content: String?): ApiUnknownException {
        // A parse failure, a missing code, or a code that is not a string yields null and leaves
        // the flag untouched; the result is an unknown error either way.
        val code = runCatching { gsonAdapter.fromJson(content)["code"] as String }.getOrNull()

        if (code?.toIntOrNull() == ErrorCode.UPDATE_REQUIRED.code) {
            runBlocking { settingsRepository.value.setUpdateRequired(true) }
        }

        return ApiUnknownException(null)
    }

    private fun parseUnauthorized(content: String?): ApiUnauthorizedException {
        val parsed = try {
            gsonAdapter.fromJson(content)
        } catch (e: Exception) {
            null
        }
        return ApiUnauthorizedException(parsed)
    }

    private fun parseBadRequest(content: String?): IOException? {
        return try {
            val parsed = gsonAdapter.fromJson(content)
            if (parsed != null) {
                // Only a detail of exactly email_not_allowed maps to the email error; any other
                // map, even one without a detail, becomes a validation error.
                when (parsed["detail"]) {
                    "email_not_allowed" ->
                        EmailNotAllowedException

                    else -> ApiValidationException(parsed)
                }
            } else null
        } catch (e: Exception) {
            null
        }
    }

    companion object

    class MapTypeToken : TypeToken<Map<String, Any>>()
}
