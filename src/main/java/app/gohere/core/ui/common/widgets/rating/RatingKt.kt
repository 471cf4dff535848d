/*
 * Draws five-star rating rows in two forms: a display row driven by a half-star count, and a
 * tappable row that reports the chosen value. Both map a double rating onto each star with the
 * same rule: a star is filled once the rating reaches its position, half when the rating passes
 * only part of the way, and empty otherwise. The interactive row keeps its rating in remembered
 * Compose state, and a LaunchedEffect keyed on that state clears it again after a delay.
 */
package app.gohere.core.ui.common.widgets.rating

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import app.gohere.core.AppDrawables
import app.gohere.core.ui.common.theme.GohereTheme

import kotlinx.coroutines.delay

/**
 * Read-only rating: [starValue] counts half stars, so the rating runs
 * 0.0 -> 5.0 and each of the five stars is drawn filled, half or empty.
 */
@Composable
fun Rating(
    starValue: Int,
    modifier: Modifier = Modifier,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.spacedBy(1.dp),
) {
    // Halving turns the count into stars, so starValue 7 gives 3.5.
    val rating = starValue.let { it * 0.5 }
    Row(
        modifier = modifier,
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        for (i in 0 until 5) {
            // With rating 3.5, stars 1 to 3 give 2.5, 1.5 and 0.5 (filled), star 4 gives -0.5
            // (half) and star 5 gives -1.5 (empty). A starValue above 10 fills every star; zero or
            // a negative value leaves all empty.
            val state = when {
                rating - (i + 1) >= 0 -> RatingFill.Filled
                rating - (i + 1) > -1 -> RatingFill.Half
                else -> RatingFill.Empty
            }
            when (state) {
                RatingFill.Filled -> {
                    // Each star fills the row's height, stays square through aspectRatio, and
                    // takes at most an equal share of the row's width because the weight does not
                    // force it to fill.
                    Image(
                        painter = painterResource(id = AppDrawables.star),
                        contentDescription = null,
                        colorFilter = ColorFilter.tint(GohereTheme.colors.ratingFilled),
                        modifier = Modifier.fillMaxHeight().aspectRatio(1f).weight(1f, fill = false),
                    )
                }
                RatingFill.Half -> {
                    // The Box gets the same sizing modifiers as a single filled or empty star, so
                    // a half star lines up with its neighbours.
                    Box(modifier = Modifier.fillMaxHeight().aspectRatio(1f).weight(1f, fill = false)) {
                        // Half star: the empty star underneath, the filled half drawn over it
                        Image(
                            painter = painterResource(id = AppDrawables.star),
                            contentDescription = null,
                            colorFilter = ColorFilter.tint(GohereTheme.colors.ratingEmpty),
                            modifier = Modifier.fillMaxSize().align(Alignment.Center),
                        )
                        // The filled half is declared second, so it is drawn on top of the empty
                        // star.
                        Image(
                            painter = painterResource(id = AppDrawables.starHalf),
                            contentDescription = null,
                            colorFilter = ColorFilter.tint(GohereTheme.colors.ratingFilled),
                            modifier = Modifier.fillMaxSize().align(Alignment.Center),
                        )
                    }
                }
                RatingFill.Empty -> {
                    Image(
                        painter = painterResource(id = AppDrawables.star),
                        contentDescription = null,
                        colorFilter = ColorFilter.tint(GohereTheme.colors.ratingEmpty),
                        modifier = Modifier.aspectRatio(1f).weight(1f, fill = false).fillMaxHeight(),
                    )
                }
            }
        }
    }
}

/**
 * Interactive rating: tapping star N reports rating 2N, shows N filled stars,
 * and the stars go back to empty after one second.
 */
@Composable
fun InteractiveRating(
    onRate: (Int) -> Unit,
    horizontalArrangement: Arrangement.Horizontal,
    modifier: Modifier = Modifier,
    color: Color = GohereTheme.colors.ratingInteractive,
) {
    val initialRating = 0.0
    // Starts at 0.0, so every star shows as empty until a tap.
    var rating by remember { mutableDoubleStateOf(initialRating) }
    // Keyed on rating, the effect restarts only when the value changes. A tap on a different star
    // cancels the pending delay and starts a fresh second. A second tap on the same star leaves
    // rating unchanged, so the first timer keeps running.
    LaunchedEffect(rating) {
        if (rating != initialRating) {
            delay(1000)
            rating = initialRating
        }
    }
    Row(
        modifier = modifier,
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        for (i in 0 until 5) {
            // Taps only ever set whole values, so this branch never yields Half here.
            val state = when {
                rating - (i + 1) >= 0 -> RatingFill.Filled
                rating - (i + 1) > -1 -> RatingFill.Half
                else -> RatingFill.Empty
            }
            // Only Filled uses the solid star; every other state draws the outline.
            Image(
                painter = painterResource(
                    id = if (state == RatingFill.Filled) AppDrawables.star else AppDrawables.starOutline,
                ),
                contentDescription = null,
                colorFilter = ColorFilter.tint(color),
                modifier = Modifier.aspectRatio(1f).weight(1f, fill = false).fillMaxHeight().clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                ) {
                    // The value is reported on the same half-star scale that Rating takes, so
                    // tapping the third star gives 6.
                    val value = 2 * (i + 1)
                    // Halving gives 3.0, which fills the first three stars.
                    rating = value.let { it * 0.5 }
                    // The callback runs on every tap, including repeated taps on the star that is
                    // already filled.
                    onRate(value)
                },
            )
        }
    }
}
