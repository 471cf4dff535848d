/*
 * Pairs an opening moment with a nullable closing moment, so a period can lack a close.
 */
package app.gohere.core.network.model.response

import com.google.gson.annotations.SerializedName

data class DtoPlaceOpeningHourPeriod(
	@SerializedName("open") val openPeriod: DtoPlaceOpeningHourOpenClosePeriod,
	@SerializedName("close") val closePeriod: DtoPlaceOpeningHourOpenClosePeriod?
)
