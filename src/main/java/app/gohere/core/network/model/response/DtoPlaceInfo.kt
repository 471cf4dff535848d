/*
 * Gson wrapper that holds a place's nullable opening hours block.
 */
package app.gohere.core.network.model.response

import com.google.gson.annotations.SerializedName

data class DtoPlaceInfo(
	@SerializedName("opening_hours") val openingHours: DtoPlaceOpeningHours?
)
