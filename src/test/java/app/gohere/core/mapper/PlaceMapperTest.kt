/*
 * Builds server place DTOs with chosen opening periods, maps them through toPlaceModel, and checks
 * how the place model reports its times for each ISO day. It also checks whether the place counts
 * as always open, and its availability and status texts. The two helpers keep each test down to
 * its periods, while the other DTO fields stay fixed.
 */
package app.gohere.core.mapper

import androidx.test.core.app.ApplicationProvider
import app.gohere.core.network.model.response.DtoCategory
import app.gohere.core.network.model.response.DtoPlace
import app.gohere.core.network.model.response.DtoPlaceInfo
import app.gohere.core.network.model.response.DtoPlaceOpeningHourOpenClosePeriod
import app.gohere.core.network.model.response.DtoPlaceOpeningHourPeriod
import app.gohere.core.network.model.response.DtoPlaceOpeningHours
import com.google.android.gms.maps.model.LatLng
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlaceMapperTest {

    /**
     * A null closeDay leaves the period without a close time. When closeDay is given, close must
     * be non-null or the !! throws.
     */
    private fun period(openDay: Int, open: String, closeDay: Int?, close: String?) = DtoPlaceOpeningHourPeriod(
        DtoPlaceOpeningHourOpenClosePeriod(openDay, open),
        closeDay?.let { DtoPlaceOpeningHourOpenClosePeriod(it, close!!) },
    )

    /**
     * Only the periods and the category slug are read by the assertions. The other arguments are
     * fixed values.
     */
    private fun place(vararg periods: DtoPlaceOpeningHourPeriod) = DtoPlace(
        "p1", LatLng(52.37, 4.89), 8, "Cafe", "Main st 1", "Amsterdam", "Netherlands", null, null,
        DtoPlaceInfo(DtoPlaceOpeningHours(periods.toList())), null, null, DtoCategory(3, "food", "icon.png"), null,
    )

    @Test
    fun serverDaysFromSundayZeroBecomeIsoDays() {
        // Server day 0 is Sunday, so the first period lands on ISO day 7. The overnight period
        // opening Monday at 22:00 lands on day 1 and keeps its 02:00 close.
        val place = place(period(0, "0900", 0, "1730"), period(1, "2200", 2, "0200")).toPlaceModel()

        assertEquals(listOf("09:00 - 17:30"), place.openTimesForDay(7))
        assertEquals(listOf("22:00 - 02:00"), place.openTimesForDay(1))
        // The overnight period is listed only under the day it opens, so Tuesday gets null rather
        // than an empty list.
        assertNull(place.openTimesForDay(2))
        assertFalse(place.isAlwaysOpen)
        assertEquals("food", place.category?.slug)
    }

    @Test
    fun oneSundayMidnightPeriodWithoutCloseIsAlwaysOpen() {
        val place = place(period(0, "0000", null, null)).toPlaceModel()

        assertTrue(place.isAlwaysOpen)
        // An always-open place reports Open now but has no opening status at all.
        assertEquals("Open now", place.getAvailabilityText(ApplicationProvider.getApplicationContext()))
        assertNull(place.getOpeningStatus(ApplicationProvider.getApplicationContext()))
    }

    @Test
    fun todaysSlotWithoutCloseIsOpenUntilTheEndOfTheDay() {
        // DayOfWeek.value runs from Monday 1 to Sunday 7, so % 7 gives the server's numbering with
        // Sunday as 0. For example, Sunday 7 becomes 0 and Wednesday stays 3.
        val today = LocalDate.now().dayOfWeek.value % 7
        // The closed period on the next day keeps the place from counting as always open. Today's
        // open-ended slot is therefore reported as lasting until 23:59.
        val place = place(period(today, "0000", null, null), period((today + 1) % 7, "0900", (today + 1) % 7, "1700")).toPlaceModel()

        assertEquals("Open now", place.getAvailabilityText(ApplicationProvider.getApplicationContext()))
        assertEquals("Open until 23:59", place.getOpeningStatus(ApplicationProvider.getApplicationContext()))
    }
}
