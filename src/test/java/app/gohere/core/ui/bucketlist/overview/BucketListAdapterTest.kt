/*
 * Tests BucketListAdapter's card binding and the partial-update payload of
 * BucketListInfo.DIFF_CALLBACK without any activity. The holder is created with a bare FrameLayout
 * as parent and bound directly, so no RecyclerView is involved.
 */
package app.gohere.core.ui.bucketlist.overview

import android.view.View
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import app.gohere.core.databinding.SocialMediaCardBinding
import app.gohere.core.model.BucketListInfo
import app.gohere.core.model.PlaceWithImage
import app.gohere.core.ui.bucketlist.data.SelectableBucketListInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BucketListAdapterTest {

    /**
     * Two places, and only the first has an image. The count should therefore say 2 while the grid
     * gets a single photo.
     */
    private val info = BucketListInfo("b1", "Weekend", listOf(PlaceWithImage("p1", "a.jpg"), PlaceWithImage("p2", null)))

    @Test
    fun cardShowsTheListWithItsPlaceCountAndPhotos() {
        val holder = BucketListAdapter(onItemClick = {}).onCreateViewHolder(FrameLayout(ApplicationProvider.getApplicationContext()), 0)

        holder.bind(info, isSelected = false)

        val binding = SocialMediaCardBinding.bind(holder.itemView)
        assertEquals("Weekend", binding.titleText.text.toString())
        assertEquals("2 places", binding.subtitleText.text.toString())
        // Only places with an image become grid children, and the placeholder is hidden once one
        // is there.
        assertEquals(1, binding.mediaGrid.childCount)
        assertEquals(View.GONE, binding.mediaGridPlaceholder.visibility)
    }

    @Test
    fun onlyASelectionChangeIsAPartialUpdate() {
        val callback = BucketListInfo.DIFF_CALLBACK
        val unselected = SelectableBucketListInfo(info, false)

        // A change of selection alone yields a Selection payload, so only the selection state is
        // redrawn.
        assertEquals(
            BucketListAdapter.BucketListPayload.Selection(true),
            callback.getChangePayload(unselected, unselected.copy(isSelected = true)),
        )
        // Any other change, here a new name, yields null, which means a full rebind.
        assertNull(callback.getChangePayload(unselected, unselected.copy(bucketList = info.copy(name = "Trip"))))
    }
}
