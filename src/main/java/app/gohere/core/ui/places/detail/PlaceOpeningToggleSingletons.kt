/*
 * Keeps two composable lambdas for the opening hours toggle in one object. The first is its icon,
 * and the second renders PlaceOpeningToggle for the sample place with a fixed weekly schedule.
 */
package app.gohere.core.ui.places.detail

import android.util.SparseArray
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import app.gohere.core.AppDimens
import app.gohere.core.AppDrawables
import app.gohere.core.model.OpeningHours
import app.gohere.core.model.Place
import java.time.LocalTime

// Composable lambdas shared by the opening hours toggle.
internal object PlaceOpeningToggleSingletons {
    /**
     * Decorative icon with no content description, sized from the same dimension resource as the
     * other icons.
     */
    val `lambda-1`: @Composable () -> Unit = {
        Icon(
            painter = painterResource(AppDrawables.openingToggleIcon),
            contentDescription = null,
            modifier = Modifier.size(
                dimensionResource(AppDimens.iconSize)
            )
        )
    }

    /**
     * Builds opening hours keyed by day numbers 1 to 5. Day 1 has two intervals, 9:00–13:00 and
     * 16:00–20:00, and days 2 to 5 each have one 9:00–18:00 interval. Days never put have no
     * entry, so SparseArray.get returns null for them.
     */
    val `lambda-2`: @Composable () -> Unit = {
        val place = Place.sample()
        // Keyed by day number.
        val openingHours = SparseArray<List<OpeningHours>>()
        openingHours.put(1, listOf(OpeningHours(LocalTime.of(9, 0), LocalTime.of(13, 0)), OpeningHours(LocalTime.of(16, 0), LocalTime.of(20, 0))))
        openingHours.put(2, listOf(OpeningHours(LocalTime.of(9, 0), LocalTime.of(18, 0))))
        openingHours.put(3, listOf(OpeningHours(LocalTime.of(9, 0), LocalTime.of(18, 0))))
        openingHours.put(4, listOf(OpeningHours(LocalTime.of(9, 0), LocalTime.of(18, 0))))
        openingHours.put(5, listOf(OpeningHours(LocalTime.of(9, 0), LocalTime.of(18, 0))))
        PlaceOpeningToggle(place = place.copy(openingHours = openingHours))
    }
}
