/*
 * Holds one opening slot whose closing time may be absent. It formats the slot for display, turns
 * it into concrete date-times for a given day, and parcels both times as Serializable values.
 */
package app.gohere.core.model

import android.os.Parcel
import android.os.Parcelable
import app.gohere.core.extensions.formatTime
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime

data class OpeningHours(
    val openingHour: LocalTime,
    val closingHour: LocalTime?,
): Parcelable {
    /**
     * Joins the formatted opening time with formatClosingTime, so a null closing hour appears as
     * 23:59.
     */
    fun formatRange(): String {
        val openingHour = this.openingHour.formatTime()
        val closingHour = formatClosingTime()
        return "$openingHour - $closingHour"
    }

    // Shows an open-ended slot as closing at 23:59, e.g. "18:00 - 23:59".
    fun formatClosingTime(): String = closingHour?.formatTime() ?: "23:59"

    /**
     * Anchors the slot to date. A closing time earlier than the opening time is taken as past
     * midnight: 22:00–02:00 on day D closes at 02:00 on D+1. Equal times stay on the same day, and
     * a null closing hour gives a null second value.
     */
    fun toDateTimes(date: LocalDate): Pair<LocalDateTime, LocalDateTime?> {
        val openingDateTime = LocalDateTime.of(date, this.openingHour)
        val closingDateTime = this.closingHour?.let {
            when {
                this.openingHour.isAfter(this.closingHour) -> LocalDateTime.of(date.plusDays(1), it)
                else -> LocalDateTime.of(date, it)
            }
        }
        return openingDateTime to closingDateTime
    }

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // closingHour may be null. writeSerializable stores that null, and the nullable cast on
        // read restores it, in the same order.
        dest.writeSerializable(openingHour)
        dest.writeSerializable(closingHour)
    }

    companion object CREATOR: Parcelable.Creator<OpeningHours> {
        override fun createFromParcel(parcel: Parcel): OpeningHours {
            return OpeningHours(
                parcel.readSerializable() as LocalTime,
                parcel.readSerializable() as LocalTime?
                )
        }

        override fun newArray(size: Int) = arrayOfNulls<OpeningHours>(size)
    }
}
