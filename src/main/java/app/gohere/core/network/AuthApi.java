/*
 * Declares suspending calls for accounts: email existence check, sign-in by email, phone or
 * Facebook, registration, password reset, token refresh, device registration and Facebook consent.
 * All sign-in and registration calls resolve to DtoTokenData, while refresh resolves only to
 * DtoAccessToken. Callers that omit the refresh tag go through DefaultArgs, which supplies the tag
 * before it delegates.
 */
package app.gohere.core.network;

import app.gohere.core.network.model.request.DtoEmail;
import app.gohere.core.network.model.request.DtoEmailCredentials;
import app.gohere.core.network.model.request.DtoEmailUserRegistration;
import app.gohere.core.network.model.request.DtoFacebookConsentToken;
import app.gohere.core.network.model.request.DtoFacebookToken;
import app.gohere.core.network.model.request.DtoPhoneCredentials;
import app.gohere.core.network.model.request.DtoPhoneUserRegistration;
import app.gohere.core.network.model.request.DtoRefreshAuthToken;
import app.gohere.core.network.model.request.DtoUpdateUserDevice;
import app.gohere.core.network.model.response.DtoAccessToken;
import app.gohere.core.network.model.response.DtoTokenData;
import app.gohere.core.network.model.response.DtoUserDevice;

import kotlin.J;
import kotlin.coroutines.Continuation;

import retrofit2.http.x;

public interface AuthApi {
    @retrofit2.http.o("users/exist/")
    Object checkEmailExists(@retrofit2.http.a DtoEmail dtoEmail, Continuation<? super J> continuation);

    @retrofit2.http.o("users/auth/token/")
    Object loginWithEmail(@retrofit2.http.a DtoEmailCredentials dtoEmailCredentials, Continuation<? super DtoTokenData> continuation);

    @retrofit2.http.o("users/auth/token/tvp/")
    Object loginWithPhone(@retrofit2.http.a DtoPhoneCredentials dtoPhoneCredentials, Continuation<? super DtoTokenData> continuation);

    /**
     * The tag string is passed separately from the DTO. When it is left out, DefaultArgs fills in
     * tag_request_authentication.
     */
    @retrofit2.http.o("users/auth/token/refresh/")
    Object refreshAuthToken(@retrofit2.http.a DtoRefreshAuthToken dtoRefreshAuthToken, @x String tag, Continuation<? super DtoAccessToken> continuation);

    /**
     * Email and phone registration share this path; only the DTO type sent differs.
     */
    @retrofit2.http.o("users/register/")
    Object registerEmailUser(@retrofit2.http.a DtoEmailUserRegistration dtoEmailUserRegistration, Continuation<? super DtoTokenData> continuation);

    @retrofit2.http.o("users/register/")
    Object registerPhoneUser(@retrofit2.http.a DtoPhoneUserRegistration dtoPhoneUserRegistration, Continuation<? super DtoTokenData> continuation);

    @retrofit2.http.o("users/reset-password/")
    Object resetPassword(@retrofit2.http.a DtoEmail dtoEmail, Continuation<? super J> continuation);

    @retrofit2.http.o("users/facebook/")
    Object loginWithFacebook(@retrofit2.http.a DtoFacebookToken dtoFacebookToken, Continuation<? super DtoTokenData> continuation);

    /**
     * Devices are registered here, but DeviceApi updates and deletes them by id.
     */
    @retrofit2.http.o("users/devices/")
    Object registerDevice(@retrofit2.http.a DtoUpdateUserDevice dtoUpdateUserDevice, Continuation<? super DtoUserDevice> continuation);

    @retrofit2.http.o("privacy/facebook/consent/")
    Object sendFacebookConsent(@retrofit2.http.a DtoFacebookConsentToken dtoFacebookConsentToken, Continuation<? super J> continuation);

    /**
     * Uses the same path and DTO as sendFacebookConsent; only the method annotation differs.
     */
    @retrofit2.http.p("privacy/facebook/consent/")
    Object updateFacebookConsent(@retrofit2.http.a DtoFacebookConsentToken dtoFacebookConsentToken, Continuation<? super J> continuation);

    public abstract class DefaultArgs {
        /**
         * defaults is a bit mask in which the value 2 marks tag as omitted. For example, defaults
         * 2 swaps in tag_request_authentication, and defaults 0 keeps the caller's tag. A non-null
         * handler throws before any call is made.
         */
        public static Object refreshAuthToken$default(AuthApi authApi, DtoRefreshAuthToken dtoRefreshAuthToken, String tag, Continuation continuation, int defaults, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: refreshAuthToken");
            }
            if ((defaults & 2) != 0) {
                tag = "tag_request_authentication";
            }
            return authApi.refreshAuthToken(dtoRefreshAuthToken, tag, continuation);
        }
    }
}
