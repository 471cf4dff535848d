/*
 * Declares the Retrofit calls for connections between users. Paths name the acting user before the
 * target, except in updateConnection, whose parameters are mapped crosswise so that the own id
 * lands in the target slot. Follow and update answer with a DtoConnection or with nothing, and
 * they throw on an error status; unfollow returns the raw Response instead. The kind and status
 * queries take plain strings, and ConnectionKindDto and ConnectionStatusDto keep such strings in
 * their queryName.
 */
package app.gohere.core.network

import app.gohere.core.network.model.ConnectionStatusesDto
import app.gohere.core.network.model.HandleFriendsDto
import app.gohere.core.network.model.UserSearchResultDto
import app.gohere.core.network.model.response.DtoConnection
import app.gohere.core.network.model.response.DtoPagedResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Connection endpoints. The path ids are user ids.
 */
interface ConnectionApi {
    /**
     * Paging is by limit and offset. Kind and status filter the list that comes back.
     */
    @GET("users/{id}/connections/")
    suspend fun getConnections(
        @Path("id") userId: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("kind") kind: String,
        @Query("status") status: String,
    ): DtoPagedResponse<DtoConnection>

    /**
     * Sends the user ids as a form field, so many ids fit in a single call.
     */
    @FormUrlEncoded
    @POST("users/{own_id}/connections/statuses/")
    suspend fun getConnectionStatuses(
        @Path("own_id") ownUserId: String,
        @Field("user_ids") friendsUserIds: List<String>,
    ): List<ConnectionStatusesDto>

    /**
     * The own id fills id-from and the friend's id fills id-to, so the own user becomes the
     * follower, and the answer is the resulting connection. Retrofit allows hyphens in path names,
     * which is why these placeholders work.
     */
    @POST("users/{id-from}/connections/{id-to}/follow/")
    suspend fun followUser(@Path("id-from") ownUserId: String, @Path("id-to") friendUserId: String): DtoConnection

    /**
     * Returns the wrapped response, so callers can check the status of the removal.
     */
    @DELETE("users/{id-from}/connections/{id-to}/")
    suspend fun unfollowUser(@Path("id-from") ownUserId: String, @Path("id-to") friendUserId: String): Response<Unit>

    /**
     * The path names the source user first: the friend's connection to the own user is the one
     * accepted or ignored.
     */
    @PUT("users/{from-user-id}/connections/{to-user-id}/")
    suspend fun updateConnection(
        @Path("to-user-id") ownUserId: String,
        @Path("from-user-id") friendUserId: String,
        @Body body: HandleFriendsDto,
    )

    /**
     * Searches users by free text passed as the query parameter.
     */
    @GET("users/search/")
    suspend fun searchUsers(@Query("q") query: String): UserSearchResultDto
}
