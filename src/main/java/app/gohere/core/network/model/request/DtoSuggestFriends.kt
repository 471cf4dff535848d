/*
 * Request body asking for friend suggestions from a Facebook token and hashed contacts.
 */
package app.gohere.core.network.model.request

import com.google.gson.annotations.SerializedName

/**
 * All three fields default to null, so any subset can be sent.
 */
data class DtoSuggestFriends(
    @SerializedName("facebook_token")
    val facebookToken: String? = null,

    @SerializedName("phone_hashes")
    val phoneHashes: List<String>? = null,

    @SerializedName("email_hashes")
    val emailHashes: List<String>? = null
)
