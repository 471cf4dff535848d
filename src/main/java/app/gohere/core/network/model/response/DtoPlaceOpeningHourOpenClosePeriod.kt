/*
 * Gson model for one open or close moment, given as a day number and a time string.
 * getFormattedTime passes the time through insertAt with index 2 and ":".
 */
package app.gohere.core.network.model.response

import app.gohere.core.extensions.insertAt
import com.google.gson.annotations.SerializedName

data class DtoPlaceOpeningHourOpenClosePeriod(
	@SerializedName("day") val day: Int,
	@SerializedName("time") val time: String
) {
	fun getFormattedTime() = time.insertAt(2, ":")
}
