/*
 * Declares two Retrofit POSTs whose JSON bodies are DtoPhoneNumber and DtoPhoneVerification.
 */
package app.gohere.core.network

import app.gohere.core.network.model.request.DtoPhoneNumber
import app.gohere.core.network.model.request.DtoPhoneVerification
import app.gohere.core.network.model.response.DtoTvpToken
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Two-step phone check: first request a code, then verify it to obtain a token.
 */
interface PhoneVerificationApi {
    /**
     * No reply body is read. The call completes on success and throws otherwise, and verifyPhone
     * belongs after it completes.
     */
    @POST("verification/phone/")
    suspend fun requestPhoneVerification(@Body dtoPhoneNumber: DtoPhoneNumber)

    /**
     * The returned token is what phone login and phone registration use.
     */
    @POST("verification/phone/verify/")
    suspend fun verifyPhone(@Body dtoPhoneVerification: DtoPhoneVerification): DtoTvpToken
}
