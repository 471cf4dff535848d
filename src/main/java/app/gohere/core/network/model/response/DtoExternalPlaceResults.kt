/*
 * Gson wrapper reading the JSON results array into a list of external places.
 */
package app.gohere.core.network.model.response

import com.google.gson.annotations.SerializedName

data class DtoExternalPlaceResults(
    @SerializedName(value = "results") val results: List<DtoExternalPlace>
)
