/*
 * Declares the Retrofit calls for bucket lists. Listing, creating and renaming all answer with the
 * short BucketListInfoDto form, while fetching a single list returns the full BucketListDto. The
 * two deletions return the raw Response and do not throw on an error status; the other calls do
 * throw on one.
 */
package app.gohere.core.network

import app.gohere.core.network.model.BucketListDto
import app.gohere.core.network.model.BucketListInfoDto
import app.gohere.core.network.model.BucketListsPlaceActionDto
import app.gohere.core.network.model.CreateBucketListDto
import app.gohere.core.network.model.NameDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * Bucket list endpoints. Here the ids are strings, unlike the numeric ids used for articles.
 */
interface BucketListApi {
    /**
     * Returns the wrapped response, so callers can inspect the status when there is no body.
     */
    @DELETE("bucket-lists/{id}/")
    suspend fun deleteBucketList(@Path("id") id: String): Response<Unit>

    /**
     * Uses the same path as delete and update, and only the HTTP method differs. This call parses
     * the full list.
     */
    @GET("bucket-lists/{id}/")
    suspend fun getBucketList(@Path("id") id: String): BucketListDto

    /**
     * Returns every list in one answer, since there is no paging parameter.
     */
    @GET("bucket-lists/")
    suspend fun getBucketLists(): List<BucketListInfoDto>

    @POST("bucket-lists/")
    suspend fun createBucketList(@Body createBucketListDto: CreateBucketListDto): BucketListInfoDto

    /**
     * PUT carries only a NameDto body, so a rename is the only change this call can express.
     */
    @PUT("bucket-lists/{id}/")
    suspend fun updateBucketList(@Path("id") id: String, @Body nameDto: NameDto): BucketListInfoDto

    /**
     * Removes one place from one list; both ids go into the path.
     */
    @DELETE("bucket-lists/{id}/place/{placeId}/")
    suspend fun removePlaceFromBucketList(@Path("id") id: String, @Path("placeId") placeId: String): Response<Unit>

    /**
     * The result has no payload; completing without an exception is the success signal.
     */
    @POST("bucket-lists/action-requests/")
    suspend fun submitPlaceAction(@Body bucketListsPlaceActionDto: BucketListsPlaceActionDto)
}
