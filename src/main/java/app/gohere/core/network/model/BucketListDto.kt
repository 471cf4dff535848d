/*
 * Gson-mapped bucket list carrying its id, name, full place records and owning user. Gson does not
 * enforce Kotlin non-null types, so missing keys can still leave nulls.
 */
package app.gohere.core.network.model

import app.gohere.core.network.model.response.DtoPlace
import app.gohere.core.network.model.response.DtoUser
import com.google.gson.annotations.SerializedName

data class BucketListDto(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("places")
    val places: List<DtoPlace>,
    @SerializedName("user")
    val user: DtoUser
)
