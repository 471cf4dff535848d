/*
 * Declares the Retrofit calls for user accounts. Reading a user and updating one both answer with
 * UserExtendedDto, so an edit returns the fresh state. The update is multipart, and Retrofit
 * leaves out every null part, so only the fields passed as non-null are sent; the image goes as a
 * prebuilt part. Deletion returns the raw Response instead of throwing on an error status.
 */
package app.gohere.core.network

import app.gohere.core.network.model.ConnectionStatusesDto
import app.gohere.core.network.model.UserExtendedDto
import app.gohere.core.network.model.WelcomeTextDto
import app.gohere.core.network.model.request.DtoSuggestFriends
import app.gohere.core.network.model.response.DtoFriendsSuggestions
import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

/**
 * User endpoints.
 */
interface UserApi {
    /**
     * Same endpoint and shape as ConnectionApi.getConnectionStatuses; the two must be kept in
     * step.
     */
    @FormUrlEncoded
    @POST("users/{own_id}/connections/statuses/")
    suspend fun getConnectionStatuses(
        @Path("own_id") userId: String,
        @Field("user_ids") userIds: List<String>,
    ): List<ConnectionStatusesDto>

    /**
     * The id is a string path segment, and the update and delete calls below use the same path
     * shape with PATCH and DELETE.
     */
    @GET("users/{id}/")
    suspend fun getUser(@Path("id") userId: String): UserExtendedDto

    /**
     * Unlike the other paths, this one has no trailing slash.
     */
    @GET("users/welcome")
    suspend fun getWelcomeText(): WelcomeTextDto

    /**
     * Multipart update. The part names use dotted keys for the profile fields, and the image part
     * carries its own name.
     */
    @Multipart
    @PATCH("users/{ownId}/")
    suspend fun updateUser(
        @Path("ownId") ownId: String,
        @Part("first_name") firstName: String?,
        @Part("last_name") lastName: String?,
        @Part("profile.hometown") hometown: String?,
        @Part("email") email: String?,
        @Part("profile.is_private") isPrivate: Boolean?,
        @Part("profile.biography") biography: String?,
        @Part imagePart: MultipartBody.Part?,
    ): UserExtendedDto

    /**
     * Returns the wrapped response, so callers can check the status of the deletion.
     */
    @DELETE("users/{userId}/")
    suspend fun deleteUser(@Path("userId") userId: String): Response<Unit>

    /**
     * Posts DtoSuggestFriends as the JSON body and parses the reply into DtoFriendsSuggestions.
     */
    @POST("users/suggest-friends/")
    suspend fun suggestFriends(@Body dtoSuggestFriends: DtoSuggestFriends): DtoFriendsSuggestions
}
