/*
 * Maps exceptions to localized messages for the user: each known exception type gets its own
 * string, and anything else falls back to the generic unknown error. The Composable getter takes
 * the context from LocalContext, and getLocalizedMessage is another entry point to the same
 * mapping.
 */
package app.gohere.core.extensions

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import app.gohere.core.AppStrings
import app.gohere.core.model.exception.AccessDeniedException
import app.gohere.core.network.exceptions.ApiUnknownException
import app.gohere.core.network.exceptions.EmailNotAllowedException
import app.gohere.core.network.exceptions.TooManyRequestsException

fun Throwable.toUserMessage(context: Context): String = when(this) {
    is TooManyRequestsException -> {
        context.getString(
            AppStrings.too_many_requests_error
        )
    }
    is ApiUnknownException -> {
        // A request id, when present, is appended on a new line after its label; without one,
        // orEmpty adds nothing.
        context.getString(
            AppStrings.unknown_error
        ) + requestId?.let { "\n${context.getString(AppStrings.request_id_label)} $it" }.orEmpty()
    }
    is AccessDeniedException -> {
        context.getString(
            AppStrings.access_denied_error
        )
    }
    is EmailNotAllowedException -> {
        context.getString(
            AppStrings.email_not_allowed_error
        )
    }
    else -> context.getString(AppStrings.unknown_error)
}

val Throwable.errorString: String
    @Composable
    get() {
        val context = LocalContext.current
        return toUserMessage(context)
    }

fun Throwable.getLocalizedMessage(context: Context): String = toUserMessage(context)
