/*
 * Result of identifying a user: an email, with whether its account exists, or a phone number.
 */
package app.gohere.core.ui.authentication.identification

sealed class Identity {

    data class Email(
        val exists: Boolean,
        val email: String
    ) : Identity()

    data class Phone(
        val phoneNumber: String
    ) : Identity()
}
