/*
 * Declares suspending calls for sign-in, sign-up, password reset, the email check, the device
 * token and Facebook consent, each returning a Result, plus default methods that only forward to
 * them under other names. registerWithFacebook is the one default that chains two calls in a set
 * order. It grants consent first and tries the Facebook login only if that succeeds. A consent
 * failure is returned unchanged and no login is attempted.
 */
package app.gohere.core.repositories

/**
 * Sign-in, registration and device registration. The logins return the signed-in user's id.
 */
interface AuthRepository {
    suspend fun loginWithEmail(email: String, password: String): Result<String>

    /** The password of a phone login is the token the phone verification gave. */
    suspend fun loginWithPhone(phoneNumber: String, password: String): Result<String>

    /**
     * Unlike the other logins, success here carries no user id.
     */
    suspend fun loginWithFacebook(accessToken: String): Result<Unit>

    suspend fun registerWithEmail(email: String, firstName: String, lastName: String, password: String): Result<Unit>

    suspend fun registerWithPhone(phoneNumber: String, firstName: String, lastName: String, password: String): Result<Unit>

    suspend fun resetPassword(email: String): Result<Unit>

    suspend fun checkEmailExists(email: String): Result<Boolean>

    suspend fun updateDeviceToken(token: String): Result<Unit>

    /** Asks whether the Facebook user has given consent; fails when none is recorded. */
    suspend fun checkFacebookConsent(token: String): Result<Unit>

    /** Records the Facebook user's consent. */
    suspend fun grantFacebookConsent(token: String): Result<Unit>

    suspend fun login(email: String, password: String) = loginWithEmail(email, password)

    /**
     * The tvp argument is passed on as the phone login's password.
     */
    suspend fun requestTvpToken(phoneNumber: String, tvp: String) = loginWithPhone(phoneNumber, tvp)

    suspend fun checkEmail(email: String) = checkEmailExists(email)

    suspend fun sendPasswordResetEmail(email: String) = resetPassword(email)

    suspend fun signUpWithEmail(email: String, firstName: String, lastName: String, password: String) =
        registerWithEmail(email, firstName, lastName, password)

    /**
     * The tvpToken is passed on as the password of the phone registration.
     */
    suspend fun signUpWithPhone(phoneNumber: String, firstName: String, lastName: String, tvpToken: String) =
        registerWithPhone(phoneNumber, firstName, lastName, tvpToken)

    suspend fun updatePushToken(token: String) = updateDeviceToken(token)

    /**
     * Forwards to checkFacebookConsent and returns its Result unchanged.
     */
    suspend fun syncFacebookData(accessToken: String) = checkFacebookConsent(accessToken)

    /** After consent is given on the consent screen, the Facebook login creates the account. */
    suspend fun registerWithFacebook(accessToken: String) =
        grantFacebookConsent(accessToken).fold({ loginWithFacebook(accessToken) }, { Result.failure(it) })
}
