/*
 * Shows a full-width button that summarises a place's availability and opening status, and expands
 * a weekly schedule beneath it when tapped. The open flag lives only in PlaceOpeningToggle; it is
 * passed down to the button, which flips its arrow, and it drives the AnimatedVisibility around
 * the schedule. The schedule lists Monday to Sunday with today's row in the highlight font, or
 * shows a single closed-all-week line.
 */
package app.gohere.core.ui.places.detail

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp

import app.gohere.core.AppDrawables
import app.gohere.core.AppFonts
import app.gohere.core.AppStrings
import app.gohere.core.model.Place
import app.gohere.core.ui.common.theme.GohereTheme
import app.gohere.core.ui.common.widgets.GohereButton
import app.gohere.core.ui.common.widgets.ButtonSize
import app.gohere.core.ui.common.widgets.ButtonStyle

import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.TextStyle

import java.util.Locale

@Composable
fun PlaceOpeningToggle(
    place: Place,
    modifier: Modifier = Modifier,
) {
    // Held with remember, so the schedule starts collapsed each time this composable enters
    // composition.
    var isOpen by remember { mutableStateOf(false) }

    // IntrinsicSize.Max sizes the column to its widest child, so the button's fillMaxWidth spans
    // that width instead of the whole parent.
    Column(
        modifier = modifier.width(IntrinsicSize.Max),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        PlaceOpeningButton(
            place = place,
            isOpen = isOpen,
            onClick = { isOpen = !isOpen },
        )

        AnimatedVisibility(visible = isOpen) {
            PlaceOpeningScheduleText(place = place)
        }
    }
}

@Composable
private fun PlaceOpeningButton(
    place: Place,
    isOpen: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // listOfNotNull drops missing parts. With both parts present the label reads "A - B", with one
    // it is that part alone, and with neither it is an empty string.
    val text = listOfNotNull(
        place.getAvailabilityText(LocalContext.current),
        place.getOpeningStatus(LocalContext.current),
    ).joinToString(" - ")
    // Animates between 0 and 180 degrees so the trailing icon turns over smoothly whenever isOpen
    // changes.
    val arrowRotation by animateFloatAsState(targetValue = if (isOpen) 180f else 0f, label = "arrowRotation")
    GohereButton(
        onClick = onClick,
        modifier = modifier.fillMaxWidth(),
        style = ButtonStyle.Quaternary,
        size = ButtonSize.Large,
        content = {
            Text(text = text)
        },
        trailingIcon = {
            Icon(
                painter = painterResource(AppDrawables.placeDetailArrowUp),
                contentDescription = null,
                modifier = Modifier.rotate(arrowRotation),
            )
        },
    )
}

@Composable
private fun PlaceOpeningScheduleText(place: Place) {
    Column {
        Spacer(modifier = Modifier.height(4.dp))
        // The closed-all-week line appears only when the place is not always open and has no
        // opening hours. An always-open place with no hours still gets the per-day table.
        if (!place.isAlwaysOpen && place.openingHours.size() == 0) {
            Text(
                text = stringResource(AppStrings.placeDetailClosedAllWeek),
                modifier = Modifier.padding(horizontal = 12.dp),
                color = GohereTheme.colors.textPrimary,
                style = GohereTheme.typography.body,
            )
        } else {
            // ISO day number from the system clock's date, 1 for Monday through 7 for Sunday. This
            // matches DayOfWeek.value, so the comparison below picks out today's row.
            val currentDay = LocalDate.now().dayOfWeek.value
            DayOfWeek.entries.forEachIndexed { index, day ->
                // Today's row is drawn with the highlight font
                val fontFamily = FontFamily(
                    Font(if (day.value == currentDay) AppFonts.highlight else AppFonts.regular)
                )
                Row(
                    modifier = Modifier.padding(horizontal = 12.dp).fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    Text(
                        text = day.getDisplayName(TextStyle.FULL, Locale.getDefault()),
                        modifier = Modifier.weight(1f),
                        color = GohereTheme.colors.textPrimary,
                        fontFamily = fontFamily,
                        style = GohereTheme.typography.body,
                    )

                    // Looked up by the same ISO day number. A null result shows the localised
                    // closed label, and several ranges are stacked one per line.
                    val dayHours = place.openTimesForDay(day.value)

                    val hours = dayHours?.joinToString("\n") ?: stringResource(AppStrings.placeDetailClosed)

                    Text(
                        text = hours,
                        color = GohereTheme.colors.textPrimary,
                        fontFamily = fontFamily,
                        style = GohereTheme.typography.body,
                    )
                }

                // Adds an 8dp gap between rows but none after Sunday, giving six gaps across seven
                // rows.
                if (index != DayOfWeek.entries.lastIndex) Spacer(modifier = Modifier.height(8.dp))
            }
        }
    }
}
