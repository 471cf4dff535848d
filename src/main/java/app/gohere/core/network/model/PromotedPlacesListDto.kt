/*
 * Gson-mapped titled group with an integer id, holding its places as nested DtoPlace objects in
 * the order the JSON lists them.
 */
package app.gohere.core.network.model

import app.gohere.core.network.model.response.DtoPlace
import com.google.gson.annotations.SerializedName

data class PromotedPlacesListDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("places")
    val places: List<DtoPlace>
)
