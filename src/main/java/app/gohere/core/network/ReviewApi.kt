/*
 * Declares the Retrofit calls for reviews. Lists come back paged in a DtoPagedResponse, single
 * reads and writes answer with one DtoReview, and deletion reads no reply.
 */
package app.gohere.core.network

import app.gohere.core.network.model.request.DtoNewReview
import app.gohere.core.network.model.request.DtoUpdateReview
import app.gohere.core.network.model.response.DtoPagedResponse
import app.gohere.core.network.model.response.DtoReview
import app.gohere.core.network.model.response.DtoUploadedImages
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Review endpoints. Lists page by limit and offset and can be narrowed to one user or one place.
 */
interface ReviewApi {
    /**
     * Null filters are left out of the query, so with all three null the list is not narrowed.
     * Limit 20 with offset 40 asks for the third page of twenty.
     */
    @GET("reviews/")
    suspend fun getReviews(
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("user") user: String? = null,
        @Query("place") place: String? = null,
        @Query("target") target: String? = null,
    ): DtoPagedResponse<DtoReview>

    /**
     * The same list as getReviews; place reviews pass the place and target "user".
     */
    @GET("reviews/")
    suspend fun getReviewsForPlace(
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("user") user: String?,
        @Query("place") place: String?,
        @Query("target") target: String?,
    ): DtoPagedResponse<DtoReview>

    @GET("reviews/{id}/")
    suspend fun getReview(@Path("id") reviewId: String): DtoReview

    /**
     * Each element of the list becomes one part of a single multipart request.
     */
    @Multipart
    @POST("reviews/images/")
    suspend fun uploadImages(@Part images: List<MultipartBody.Part>): DtoUploadedImages

    @POST("reviews/")
    suspend fun createReview(@Body review: DtoNewReview): DtoReview

    /**
     * An update PATCHes the review's own path with DtoUpdateReview, unlike creation, which posts
     * DtoNewReview to the collection path.
     */
    @PATCH("reviews/{id}/")
    suspend fun updateReview(@Path("id") reviewId: String, @Body review: DtoUpdateReview): DtoReview

    /**
     * There is no return type, so success is the call completing, and an error status throws.
     */
    @DELETE("reviews/{id}/")
    suspend fun deleteReview(@Path("id") reviewId: String)
}
