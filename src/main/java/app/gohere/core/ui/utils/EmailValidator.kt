/*
 * Checks an address: null or blank input is rejected before the platform's email pattern has to
 * match the whole string.
 */
package app.gohere.core.ui.utils

import android.util.Patterns

object EmailValidator {
    fun isValid(email: String?): Boolean = !email.isNullOrBlank() && Patterns.EMAIL_ADDRESS.matcher(email).matches()
}
