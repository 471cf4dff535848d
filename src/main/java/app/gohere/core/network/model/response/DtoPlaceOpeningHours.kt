/*
 * Gson wrapper that lists a place's opening periods, each an open moment with an optional close.
 */
package app.gohere.core.network.model.response

import com.google.gson.annotations.SerializedName

data class DtoPlaceOpeningHours(
	@SerializedName("periods") val periods: List<DtoPlaceOpeningHourPeriod>
)
