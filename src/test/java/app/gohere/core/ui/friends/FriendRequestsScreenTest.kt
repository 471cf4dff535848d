package app.gohere.core.ui.friends

import android.content.ComponentName
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.paging.PagingData
import androidx.test.core.app.ApplicationProvider
import app.gohere.core.model.User
import app.gohere.core.ui.common.theme.GohereTheme
import app.gohere.core.ui.friends.data.FriendStatus
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.rules.TestWatcher
import org.junit.runner.Description
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FriendRequestsScreenTest {

    private val composeRule = createComposeRule()

    // The rule's host activity is registered first: library manifests are not merged here.
    @get:Rule
    val rules: RuleChain = RuleChain
        .outerRule(object : TestWatcher() {
            override fun starting(description: Description) {
                val context = ApplicationProvider.getApplicationContext<Context>()
                shadowOf(context.packageManager)
                    .addActivityIfNotPresent(ComponentName(context, ComponentActivity::class.java))
            }
        })
        .around(composeRule)

    @Test
    fun acceptingARequestAndOpeningTheRowReachTheScreensHandler() {
        val events = mutableListOf<FriendRequestsScreenEvent>()
        composeRule.setContent {
            GohereTheme {
                FriendRequestsScreen(flowOf(PagingData.from(listOf(User.sample))), { events += it })
            }
        }

        composeRule.onNodeWithText("Accept").performClick()
        composeRule.onNodeWithText(User.sample.fullName).performClick()

        assertEquals(
            listOf(
                FriendRequestsScreenEvent.ActionEvent(FriendAction.UpdateFriendRequest(User.sample, FriendStatus.ACTIVE)),
                FriendRequestsScreenEvent.ActionEvent(FriendAction.ViewProfile(User.sample)),
            ),
            events,
        )
    }
}
