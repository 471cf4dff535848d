/*
 * Two calls for phone checks. requestPhoneVerification sends a DtoPhoneNumber and carries back
 * only kotlin.J, and verifyPhone sends a DtoPhoneVerification and resolves to a DtoTvpToken.
 */
package app.gohere.core.network;

import app.gohere.core.network.model.request.DtoPhoneNumber;
import app.gohere.core.network.model.request.DtoPhoneVerification;
import app.gohere.core.network.model.response.DtoTvpToken;

import kotlin.J;
import kotlin.coroutines.Continuation;

public interface PhoneVerificationApi {
    @retrofit2.http.o("verification/phone/")
    Object requestPhoneVerification(@retrofit2.http.a DtoPhoneNumber dtoPhoneNumber, Continuation<? super J> continuation);

    @retrofit2.http.o("verification/phone/verify/")
    Object verifyPhone(@retrofit2.http.a DtoPhoneVerification dtoPhoneVerification, Continuation<? super DtoTvpToken> continuation);
}
