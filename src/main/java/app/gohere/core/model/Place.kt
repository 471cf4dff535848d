/*
 * Models a venue shown on the map and derives its open or closed text from opening slots stored in
 * a SparseArray keyed by java.time weekday number, 1 for Monday to 7 for Sunday. getOpeningStatus
 * and getAvailabilityText both start from getCurrentSlot, which picks today's first unclosed slot
 * by the clock. isOpenNow then checks that slot's opening bound, and nextAvailableOpening scans
 * later weekdays. Each call reads LocalDateTime.now() afresh, so results change with time and
 * nothing is cached. Equality and hashing are written by hand, and the companion holds sample data
 * and a DiffUtil callback.
 */
package app.gohere.core.model

import android.content.Context
import android.os.Parcelable
import android.util.SparseArray
import androidx.recyclerview.widget.DiffUtil
import app.gohere.core.AppStrings
import app.gohere.core.extensions.formatTime
import app.gohere.core.network.ImagePathProvider
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import kotlinx.parcelize.Parcelize
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.TextStyle
import java.util.Locale
import java.util.UUID

@Parcelize
data class Place(
    val id: String,
    val location: LatLng,
    val averageRating: Int?,
    val name: String,
    val address: String,
    val city: String,
    private val country: String,
    val website: String?,
    val phone: String?,
    val photo: String?,
    val affiliate: AffiliateInfo?,
    val openingHours: SparseArray<List<OpeningHours>>,
    val category: Category?,
    val lastReview: ReviewBasic?,
    val isAlwaysOpen: Boolean
) : ImagePathProvider, Parcelable {

    /**
     * Computed once from category when the object is built, so it always agrees with category;
     * equals and hashCode both include it.
     */
    private val hasCategory = category != null

    /**
     * Looks up the weekday, falling back to an empty list, and formats each slot with formatRange.
     * It returns null rather than an empty list, so a day without slots reads as null.
     */
    fun openTimesForDay(day: Int): List<String?>? =
        openingHours[day, emptyList()].map { it.formatRange() }.takeIf { it.isNotEmpty() }

    val locationLabel: String
        get() = "$city, $country"
    val hasCategoryData: Boolean
        get() = hasCategory
    /**
     * Cases are checked in order. Open now or always open gives the open label. Otherwise, if
     * formatNextChange finds a later slot today or an opening on another day, it gives the closed
     * label. With neither, it gives the category's localized name, or null without a category.
     */
    fun getAvailabilityText(context: Context): String? {
        return when {
            isOpenNow() || isAlwaysOpen -> context.getString(AppStrings.openNow)
            formatNextChange() != null -> context.getString(AppStrings.closed)
            else -> category?.getLocalizedName(context)
        }
    }

    private fun isOpenNow(): Boolean {
        val now = LocalDateTime.now()
        // A slot with no closing time counts as open until end of day, and both bounds are exclusive.
        return getCurrentSlot()?.toDateTimes(now.toLocalDate())?.let { (open, close) ->
            now.isAfter(open) && (close == null || now.isBefore(close))
        } ?: false
    }

    private fun formatCurrentOpenTime(): String? {
        return getCurrentSlot()?.formatClosingTime()
    }

    /**
     * While today still has an unclosed slot, this returns that slot's opening time. Otherwise it
     * returns the next opening on a later weekday, or null when there is none.
     */
    private fun formatNextChange(): String? {
        return if (hasSlotNow()) {
            getCurrentSlot()?.openingHour?.formatTime()
        } else nextAvailableOpening()
    }

    private fun hasSlotNow(): Boolean {
        return getCurrentSlot() != null
    }

    // Looks through the following days for the first opening and appends that weekday
    private fun nextAvailableOpening(): String? {
        val today = LocalDate.now().dayOfWeek
        var nextDay = today.plus(1L)
        var nextOpen: OpeningHours? = null
        // The scan starts tomorrow and covers at most six days, because DayOfWeek.plus wraps
        // Sunday to Monday and the loop stops on reaching today again; today itself is never
        // scanned. For example, on a Friday with slots only on Monday, it finds Saturday and
        // Sunday empty, finds Monday, and leaves nextDay on Tuesday.
        while (nextDay != today && nextOpen == null) {
            nextOpen = openingHours[nextDay.value, listOf()].firstOrNull()
            nextDay = nextDay.plus(1L)
        }
        return nextOpen?.let {
            // nextDay has already moved one past the found day, so minus(1L) recovers that day,
            // whose short name comes from the default locale.
            it.openingHour.formatTime() + " " + nextDay.minus(1L).getDisplayName(TextStyle.SHORT, Locale.getDefault())
        }
    }

    private fun getTodaysOpeningSlot(): List<OpeningHours> {
        val today = LocalDate.now().dayOfWeek.value
        return openingHours[today, listOf()]
    }

    // First slot of today that has not closed yet
    private fun getCurrentSlot(): OpeningHours? {
        // The clock is read once, so the date and every comparison below use the same instant.
        val now = LocalDateTime.now()
        val nowDate = now.toLocalDate()

        // Slots are taken in stored order, so the first unclosed one wins; a slot without a
        // closing time stays open until end of day.
        return getTodaysOpeningSlot()
            .map { slot -> slot.toDateTimes(nowDate) }
            .firstOrNull { (_, close) ->
                val isOpen = close == null || now.isBefore(close)
                isOpen
            }?.let { (open, close) ->
                OpeningHours(open.toLocalTime(), close?.toLocalTime())
            }
    }

    /**
     * An always-open place gets no status line. An open place shows the current slot's closing
     * time. Otherwise the next opening from formatNextChange is shown, and null results when there
     * is none.
     */
    fun getOpeningStatus(context: Context) = when {
        isAlwaysOpen -> null
        isOpenNow() -> context.getString(AppStrings.openUntil, formatCurrentOpenTime())
        formatNextChange() != null -> context.getString(AppStrings.opensAt, formatNextChange())
        else -> null
    }

    /**
     * A null bounds gives false, so a place counts as in bounds only when bounds exist and contain
     * its location.
     */
    fun isInBounds(bounds: LatLngBounds?): Boolean {
        return bounds?.let { bounds.contains(location) } == true
    }

    /**
     * Only the category is checked, so a place without a category passes only when the filter set
     * is empty.
     */
    fun matchesFilters(filters: PlaceFilters): Boolean = filters.matchesCategory(category?.id)

    override val imagePath: String? get() = photo

    // Opening hours are left out of equality and hashing
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as Place
        if (id != other.id) return false
        if (location != other.location) return false
        if (averageRating != other.averageRating) return false
        if (name != other.name) return false
        if (address != other.address) return false
        if (city != other.city) return false
        if (country != other.country) return false
        if (website != other.website) return false
        if (phone != other.phone) return false
        if (photo != other.photo) return false
        if (affiliate != other.affiliate) return false
        if (category != other.category) return false
        if (lastReview != other.lastReview) return false
        if (isAlwaysOpen != other.isAlwaysOpen) return false
        return hasCategory == other.hasCategory
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + location.hashCode()
        // averageRating is added as its own Int value, or 0 when it is null.
        result = 31 * result + (averageRating ?: 0)
        result = 31 * result + name.hashCode()
        result = 31 * result + address.hashCode()
        result = 31 * result + city.hashCode()
        result = 31 * result + country.hashCode()
        result = 31 * result + (website?.hashCode() ?: 0)
        result = 31 * result + (phone?.hashCode() ?: 0)
        result = 31 * result + (photo?.hashCode() ?: 0)
        result = 31 * result + (affiliate?.hashCode() ?: 0)
        result = 31 * result + (category?.hashCode() ?: 0)
        result = 31 * result + (lastReview?.hashCode() ?: 0)
        result = 31 * result + isAlwaysOpen.hashCode()
        result = 31 * result + hasCategory.hashCode()
        return result
    }

    companion object {
        /**
         * Each call gets a random id and no opening hours, so getOpeningStatus returns null and
         * getAvailabilityText falls through to the category name.
         */
        fun sample() = Place(
            id = UUID.randomUUID().toString(),
            location = LatLng(40.7128, -74.006),
            averageRating = 4,
            name = "Central Park",
            address = "New York",
            city = "New York City",
            country = "United States",
            website = "https://www.centralparknyc.org/",
            phone = "+1234567890",
            photo = "https://placehold.co/400",
            affiliate = null,
            openingHours = SparseArray<List<OpeningHours>>(),
            category = Category.createOther(),
            lastReview = ReviewBasic.sample(),
            isAlwaysOpen = false
        )

        /**
         * areItemsTheSame uses the full equals above, while areContentsTheSame compares only id.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Place>() {
            override fun areItemsTheSame(oldItem: Place, newItem: Place): Boolean {
                return newItem == oldItem
            }

            override fun areContentsTheSame(oldItem: Place, newItem: Place): Boolean {
                return newItem.id == oldItem.id
            }
        }
    }
}
