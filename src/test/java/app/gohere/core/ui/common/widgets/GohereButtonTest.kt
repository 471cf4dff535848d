/*
 * Renders GohereButton inside GohereTheme and checks that its content text is shown and that one
 * click reaches onClick once. The RuleChain puts a TestWatcher outside the compose rule, so
 * ComponentActivity is registered with the package manager before the rule starts it.
 */
package app.gohere.core.ui.common.widgets

import android.content.ComponentName
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.material.Text
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.gohere.core.ui.common.theme.GohereTheme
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
class GohereButtonTest {

    /**
     * Left unannotated because the chain below is the only rule JUnit applies. The field still
     * gives the test access to setContent and the finders.
     */
    private val composeRule = createComposeRule()

    // The host activity of createComposeRule comes from a library manifest, which is not merged
    // here: it is registered with the package manager before the rule starts it.
    @get:Rule
    val rules: RuleChain = RuleChain
        .outerRule(object : TestWatcher() {
            override fun starting(description: Description) {
                val context = ApplicationProvider.getApplicationContext<Context>()
                // addActivityIfNotPresent leaves an existing entry alone, so repeated starts do
                // not register the activity twice.
                shadowOf(context.packageManager)
                    .addActivityIfNotPresent(ComponentName(context, ComponentActivity::class.java))
            }
        })
        .around(composeRule)

    @Test
    fun buttonShowsItsTextAndPassesClicksOn() {
        var clicks = 0
        composeRule.setContent {
            GohereTheme {
                GohereButton(onClick = { clicks++ }, style = ButtonStyle.Quaternary) {
                    Text("Try again")
                }
            }
        }

        composeRule.onNodeWithText("Try again").assertExists().performClick()

        // Exactly one counted click shows that performClick reached onClick once.
        assertEquals(1, clicks)
    }
}
