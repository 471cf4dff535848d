/*
 * Test helpers that run the real app under Robolectric against a local backend server. start
 * closes any earlier Koin graph, starts the server and sets the server property, all before
 * Robolectric creates the Application. Tests then reach app objects through get, launch
 * HomeActivity, sign in and wait on the main looper. The view helpers search only views that are
 * actually on screen.
 */
package app.gohere.core

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.gohere.core.di.KoinHolder
import app.gohere.core.repositories.AuthRepository
import app.gohere.core.ui.home.HomeActivity
import app.gohere.stubs.backend.BackendServer
import kotlinx.coroutines.runBlocking
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The app as a phone starts it, against the backend stand-in: [start], called from a test class's `@BeforeClass`,
 * starts the stand-in and points `gohere.server` at it before Robolectric creates the manifest's Application, which
 * builds the app's own Koin graph ([get] reads it).
 */
object StandIn {
    /**
     * Set by start; reading it before start throws UninitializedPropertyAccessException.
     */
    lateinit var server: BackendServer

    fun start() {
        // Closed first so that no graph left by an earlier test class is still open when the next
        // Application builds its own.
        closeGraph()
        server = BackendServer.start(0)
        System.setProperty(AppConfig.SERVER_PROPERTY, server.rootUrl())
    }

    fun stop() = server.stop()

    /**
     * Closes the Koin graph the last Application built: its singletons (Retrofit on that test class's server, the
     * stores) are held by the module definitions that the next Application's graph loads again. A test class with more
     * than one test calls it `@After` each.
     */
    fun closeGraph() {
        // runCatching means a missing or already closed graph does not fail the caller.
        runCatching { KoinHolder.application.close() }
    }

    /**
     * The parameters reach the definition in the order given.
     */
    inline fun <reified T : Any> get(vararg parameters: Any?): T = KoinHolder.application.koin.get { parametersOf(*parameters) }

    /** Starts HomeActivity from the launcher intent, as a user opens the app. */
    fun startHome(): HomeActivity {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The launch intent must exist for this package, or the !! throws.
        val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        return Robolectric.buildActivity(HomeActivity::class.java, launcher).setup().get()
    }

    /** Signs the seeded user in through the app's own [AuthRepository]. */
    fun signIn() {
        // Blocks the test thread until login completes; getOrThrow fails the test with the login
        // error.
        runBlocking { get<AuthRepository>().loginWithEmail(BackendServer.SEED_EMAIL, BackendServer.SEED_PASSWORD).getOrThrow() }
    }

    /** Runs the main looper (where view models work) until [done] holds, for at most 10 s. */
    fun awaitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            // Checked before each step, so a condition that never holds fails with "timed out"
            // after about 10 s.
            check(System.currentTimeMillis() < end) { "timed out" }
            // The looper is advanced by 20 ms, then the thread sleeps 20 ms so that work on other
            // threads can also finish.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }
}

/** The first [T] in this view's tree that is laid out on screen (shown and given a size) and [matches], or null. */
fun <T : View> View.firstShown(type: Class<T>, matches: (T) -> Boolean): T? = when {
    // A hidden or zero-sized view ends the search of its whole subtree.
    !isShown || width == 0 || height == 0 -> null
    type.isInstance(this) && matches(type.cast(this)!!) -> type.cast(this)
    // Children are searched depth first in child order, and the first match wins.
    this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).firstShown(type, matches) }
    else -> null
}

/** The TextView showing [text] in this view's tree, laid out on screen, or null. */
fun View.shownText(text: String): TextView? = firstShown(TextView::class.java) { it.text.toString() == text }

/** This view or the nearest ancestor that a tap acts on. */
fun View.clickableAncestor(): View = if (hasOnClickListeners()) this else (parent as View).clickableAncestor()
