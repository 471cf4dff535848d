/*
 * Maps a place DTO to the Place model, with most of the work in opening hours. Periods are grouped
 * by their opening day and parsed from "HHmm" strings into LocalTime. Their day keys are then
 * renumbered from 0 = Sunday to java.time's ISO values, and the lists are copied into a
 * SparseArray keyed by those values. A separate check flags a place as always open, and affiliate,
 * category and last review go through their own mappers.
 */
package app.gohere.core.mapper

import android.util.SparseArray
import app.gohere.core.model.OpeningHours
import app.gohere.core.model.Place
import app.gohere.core.model.PlaceWithImage
import app.gohere.core.network.model.PlaceWithImageDto
import app.gohere.core.network.model.response.DtoPlace
import app.gohere.core.network.model.response.DtoPlaceOpeningHours
import java.time.DayOfWeek
import java.time.LocalTime
import java.time.format.DateTimeFormatter

/**
 * Grouping uses only the open day, so a period that closes on a later day stays under its opening
 * day; closingHour is null when no close period is given.
 */
private fun toOpeningHoursByDay(dtoPlaceOpeningHours: DtoPlaceOpeningHours): Map<Int, List<OpeningHours>> {
    // A time string not matching HHmm throws DateTimeParseException, which propagates out of
    // toPlaceModel.
    val timeFormatter = DateTimeFormatter.ofPattern("HHmm")
    return dtoPlaceOpeningHours
        .periods
        .groupBy { openHoursPeriod -> openHoursPeriod.openPeriod.day }
        .mapValues { openingHours ->
            openingHours.value.map { hoursPeriod ->
                OpeningHours(
                    openingHour = LocalTime.parse(hoursPeriod.openPeriod.time, timeFormatter),
                    closingHour = hoursPeriod.closePeriod?.time?.let { LocalTime.parse(it, timeFormatter) }
                )
            }
        }
        .mapKeys { dayEntry ->
            when (dayEntry.key) {
                // Example: key 0 becomes DayOfWeek.SUNDAY.value, which is 7, while keys 1 to 6
                // keep their number; any key outside 0..6 throws IllegalStateException.
                0 -> DayOfWeek.SUNDAY.value
                1 -> DayOfWeek.MONDAY.value
                2 -> DayOfWeek.TUESDAY.value
                3 -> DayOfWeek.WEDNESDAY.value
                4 -> DayOfWeek.THURSDAY.value
                5 -> DayOfWeek.FRIDAY.value
                6 -> DayOfWeek.SATURDAY.value
                else -> error("Wrong day value")
            }
        }
}

/**
 * True only for exactly one period that opens on day 0 at "0000" and has no close period; null
 * hours or an empty period list give false.
 */
private fun isAlwaysOpen(placeOpeningHours: DtoPlaceOpeningHours?): Boolean {
    val hoursPeriod = placeOpeningHours
        ?.periods
        ?.firstOrNull()
        ?: return false
    return placeOpeningHours.periods.size == 1 &&
            hoursPeriod.closePeriod == null &&
            hoursPeriod.openPeriod.day == 0 &&
            hoursPeriod.openPeriod.time == "0000"
}

/**
 * Days without periods get no entry, so looking them up in the SparseArray returns null.
 */
private fun toOpeningHoursSparseArray(placeOpeningHours: DtoPlaceOpeningHours): SparseArray<List<OpeningHours>> {
    val sparse = SparseArray<List<OpeningHours>>()
    val byDay = toOpeningHoursByDay(placeOpeningHours)
    byDay.keys.forEach { key ->
        sparse.put(key, byDay[key])
    }
    return sparse
}

/**
 * Without info or opening hours, the place gets an empty SparseArray and isAlwaysOpen is false. An
 * always-open place still also gets a Sunday entry opening at 00:00 with a null closing hour.
 */
fun DtoPlace.toPlaceModel(): Place =
    Place(
        id = id,
        location = location,
        averageRating = averageRating,
        name = name,
        address = address,
        city = city,
        country = country,
        website = website,
        phone = phone,
        photo = photo,
        affiliate = affiliate?.toAffiliateModel(),
        openingHours = info?.openingHours?.let { toOpeningHoursSparseArray(it) }
            ?: SparseArray(),
        category = category.toCategoryModel(),
        lastReview = lastReview?.toReviewBasicModel(),
        isAlwaysOpen = isAlwaysOpen(info?.openingHours),
    )

/**
 * Only id and photo go back into the DTO, with the photo as its image.
 */
fun PlaceWithImage.toPlaceWithImageDto(): PlaceWithImageDto =
    PlaceWithImageDto(id = id, image = photo)
