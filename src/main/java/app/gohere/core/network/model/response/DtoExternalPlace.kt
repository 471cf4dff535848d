/*
 * Gson response model for one external place entry, mapping snake_case JSON keys such as lookup_id
 * onto camelCase properties.
 */
package app.gohere.core.network.model.response

import com.google.gson.annotations.SerializedName

data class DtoExternalPlace(
    @SerializedName(value = "lookup_id") val lookupId: String,
    @SerializedName(value = "provider_id") val providerId: Int,
    @SerializedName(value = "title") val title: String,
    @SerializedName(value = "vicinity") val vicinity: String?,
    @SerializedName(value = "latitude") val latitude: Double?,
    @SerializedName(value = "longitude") val longitude: Double?,
    @SerializedName(value = "category") val category: DtoCategory?,
    @SerializedName(value = "distance") val distance: Double?
)
