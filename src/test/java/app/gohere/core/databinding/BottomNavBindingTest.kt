package app.gohere.core.databinding

import androidx.fragment.app.FragmentActivity
import app.gohere.core.R
import app.gohere.core.ResourceIds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BottomNavBindingTest {

    @Test
    fun inflatesWithTheTabsMenuInTheAppTheme() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).create().get()
        activity.setTheme(R.style.Theme_GoHere)

        val binding = BottomNavBinding.inflate(activity.layoutInflater)
        activity.setContentView(binding.root)

        val menu = binding.bottomNavView.menu
        assertEquals(4, menu.size())
        assertNotNull(menu.findItem(ResourceIds.navBucketList))
        assertNotNull(activity.findViewById(ResourceIds.navHostFragment))
    }
}
