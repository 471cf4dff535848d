/*
 * Declares one Retrofit POST: the review id fills the path, the request DTO is the JSON body, and
 * the reply is parsed as TranslationDto.
 */
package app.gohere.core.network

import app.gohere.core.network.model.TranslationDto
import app.gohere.core.network.model.TranslationRequestDto
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Server-side translation of a review's text.
 */
interface RemoteApi {
    @POST("reviews/{id}/translate/")
    suspend fun translateReview(@Path("id") reviewId: String, @Body body: TranslationRequestDto): TranslationDto
}
