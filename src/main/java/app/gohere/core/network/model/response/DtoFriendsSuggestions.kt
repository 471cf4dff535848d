/*
 * Gson wrapper reading the JSON suggestions array into a list of users.
 */
package app.gohere.core.network.model.response

import com.google.gson.annotations.SerializedName

data class DtoFriendsSuggestions(
    @SerializedName(value = "suggestions") val suggestions: List<DtoUser>
)
