/*
 * Wraps the user search answer, whose users arrive under the results key.
 */
package app.gohere.core.network.model

import app.gohere.core.network.model.response.DtoUser
import com.google.gson.annotations.SerializedName

data class UserSearchResultDto(
    @SerializedName("results") val results: List<DtoUser>,
)
