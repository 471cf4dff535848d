/*
 * Feeds the same follower-notification intent to fresh DeepLinkViewModels, first with no user id
 * stored and then with one, and compares the target each emits. targetOf lets the view model's
 * work run by idling the main looper, then takes the first event.
 */
package app.gohere.core.ui.deeplink

import android.content.Intent
import android.os.Looper
import app.gohere.core.StandIn
import app.gohere.core.storage.UserDataRepository
import app.gohere.core.ui.deeplink.model.DeepLinkTarget
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A follower notification opens the user's friends when signed in, and the profile tab otherwise.
 */
@RunWith(RobolectricTestRunner::class)
class DeepLinkViewModelTest {
    private fun viewModel() = StandIn.get<DeepLinkViewModel>()

    private fun DeepLinkViewModel.targetOf(intent: Intent): DeepLinkTarget? {
        handleIntent(intent)
        // 40 rounds of a 10 ms sleep followed by a main-looper idle give background work about 400
        // ms to post its result.
        repeat(40) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() }
        // getContentIfNotHandled returns null once an event has been consumed, so a repeated read
        // here would fail the equality.
        return runBlocking { events.first() }.getContentIfNotHandled()
    }

    @Test
    fun followerNotificationOpensFriendsOnlyWhenSignedIn() {
        val notification = Intent().putExtra("type", "new_follower")

        // With no user id stored yet, the target is MyProfile.
        assertEquals(DeepLinkTarget.MyProfile, viewModel().targetOf(notification))

        // Once a user id is stored, a new view model counts the user as signed in and points at
        // that user's friends.
        runBlocking { StandIn.get<UserDataRepository>().setUserId("u1") }
        assertEquals(DeepLinkTarget.FriendList("u1"), viewModel().targetOf(notification))
    }

    companion object {
        @JvmStatic @BeforeClass fun start() = StandIn.start()
        @JvmStatic @AfterClass fun stop() = StandIn.stop()
    }
}
