/*
 * Declares the Retrofit calls behind sign-in. Every login and registration call answers with
 * DtoTokenData, while the refresh call answers only with a DtoAccessToken. Calls with no return
 * type read no reply body: they complete on a 2xx answer and throw otherwise, so for those calls
 * success is simply the absence of an exception.
 */
package app.gohere.core.network

import app.gohere.core.network.model.request.DtoEmail
import app.gohere.core.network.model.request.DtoEmailCredentials
import app.gohere.core.network.model.request.DtoEmailUserRegistration
import app.gohere.core.network.model.request.DtoFacebookConsentToken
import app.gohere.core.network.model.request.DtoFacebookToken
import app.gohere.core.network.model.request.DtoPhoneCredentials
import app.gohere.core.network.model.request.DtoPhoneUserRegistration
import app.gohere.core.network.model.request.DtoRefreshAuthToken
import app.gohere.core.network.model.request.DtoUpdateUserDevice
import app.gohere.core.network.model.response.DtoAccessToken
import app.gohere.core.network.model.response.DtoTokenData
import app.gohere.core.network.model.response.DtoUserDevice
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Tag

/**
 * Authentication, registration and consent endpoints.
 */
interface AuthApi {
    /**
     * No reply body is read, so the only result the caller gets is whether the call completes or
     * throws.
     */
    @POST("users/exist/")
    suspend fun checkEmailExists(@Body dtoEmail: DtoEmail)

    /**
     * The email credentials go in the JSON body, and the reply carries the same token data as the
     * phone and Facebook logins.
     */
    @POST("users/auth/token/")
    suspend fun loginWithEmail(@Body dtoEmailCredentials: DtoEmailCredentials): DtoTokenData

    /**
     * Phone login uses its own path under the token endpoint and sends DtoPhoneCredentials as the
     * body.
     */
    @POST("users/auth/token/tvp/")
    suspend fun loginWithPhone(@Body dtoPhoneCredentials: DtoPhoneCredentials): DtoTokenData

    /**
     * The tag argument attaches a request tag; it defaults to the authentication tag.
     */
    @POST("users/auth/token/refresh/")
    suspend fun refreshAuthToken(
        @Body dtoRefreshAuthToken: DtoRefreshAuthToken,
        @Tag tag: String = "tag_request_authentication",
    ): DtoAccessToken

    /**
     * Email registration and phone registration post to the same endpoint. Only the body type
     * differs.
     */
    @POST("users/register/")
    suspend fun registerEmailUser(@Body dtoEmailUserRegistration: DtoEmailUserRegistration): DtoTokenData

    /**
     * Gson serialises the body by its declared type, so each registration variant needs its own
     * method even though the path is the same.
     */
    @POST("users/register/")
    suspend fun registerPhoneUser(@Body dtoPhoneUserRegistration: DtoPhoneUserRegistration): DtoTokenData

    /**
     * Like checkEmailExists, this call posts only an email and reads no reply, so a failing status
     * shows up as an exception.
     */
    @POST("users/reset-password/")
    suspend fun resetPassword(@Body dtoEmail: DtoEmail)

    /**
     * Exchanges a Facebook token for the same DtoTokenData that the email and phone logins return.
     */
    @POST("users/facebook/")
    suspend fun loginWithFacebook(@Body dtoFacebookToken: DtoFacebookToken): DtoTokenData

    /**
     * Registers this device for the current user.
     */
    @POST("users/devices/")
    suspend fun registerDevice(@Body dtoUpdateUserDevice: DtoUpdateUserDevice): DtoUserDevice

    /**
     * No reply body is read. The call completes on success and throws on an error status.
     */
    @POST("privacy/facebook/consent/")
    suspend fun sendFacebookConsent(@Body dtoFacebookConsentToken: DtoFacebookConsentToken)

    /**
     * The same consent path serves both sending and updating consent; only the method differs.
     */
    @PUT("privacy/facebook/consent/")
    suspend fun updateFacebookConsent(@Body dtoFacebookConsentToken: DtoFacebookConsentToken)
}
