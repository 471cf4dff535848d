/*
 * Calls HomeUiState.getTileLayout for each index of a two-column tile list and compares the
 * PaddingValues it returns, read in left-to-right order, with the expected spacing. The list
 * includes an advertorial, to check how the tile after it is placed.
 */
package app.gohere.core.ui.home

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import app.gohere.core.model.FeedItem
import app.gohere.core.model.Resource
import kotlinx.coroutines.flow.emptyFlow
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * Spacing of the two-column tile grid: 16dp around and between tiles, a row restarting after a
 * full-width advertorial.
 */
class HomeTileLayoutTest {
    /**
     * Returns the sides as left, top, right, bottom, the order of the expected lists below.
     */
    private fun PaddingValues.sides() = listOf(
        calculateLeftPadding(LayoutDirection.Ltr), calculateTopPadding(),
        calculateRightPadding(LayoutDirection.Ltr), calculateBottomPadding(),
    )

    @Test
    fun tilesAlternateColumnsAndRestartAfterAnAdvertorial() {
        val tiles = listOf(
            FeedItem.Nearby(1), FeedItem.AddReview(2),
            FeedItem.Advertorial(3, null, "Ad", null, null, null),
            FeedItem.FindFriends(4),
        )
        // Only the tiles affect layout here, so the flow is empty and there is no header image or
        // intro.
        val state = HomeUiState(emptyFlow(), tiles = Resource.Success(tiles), headerBackgroundRes = 0, introText = null)

        // Index 0, first column: 16dp outside and on top, and 8dp on the inner right, so the 8dp
        // of each of two neighbours adds up to a 16dp gap.
        assertEquals(listOf(16.dp, 16.dp, 8.dp, 16.dp), state.getTileLayout(0, 2, 16.dp).sides())
        // Index 1, second column: the 8dp half gap moves to the left side and the outer right gets
        // 16dp.
        assertEquals(listOf(8.dp, 16.dp, 16.dp, 16.dp), state.getTileLayout(1, 2, 16.dp).sides())
        // After the advertorial the next tile starts a row again, in the first column, without top space
        assertEquals(listOf(16.dp, 0.dp, 8.dp, 16.dp), state.getTileLayout(3, 2, 16.dp).sides())
    }
}
