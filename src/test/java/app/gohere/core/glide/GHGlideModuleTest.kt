/*
 * Loads an Image through Glide's download-only request on a worker thread and checks the first
 * bytes of the file Glide returns. StandIn.start runs once before the test and StandIn.stop once
 * after it.
 */
package app.gohere.core.glide

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.gohere.core.StandIn
import app.gohere.core.model.Image
import com.bumptech.glide.Glide
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import org.junit.AfterClass
import org.junit.Assert.assertArrayEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's Glide module, registered by Glide's annotation processor, loads an image path from the server's media. */
@RunWith(RobolectricTestRunner::class)
class GHGlideModuleTest {
    @Test
    fun anImagePathIsFetchedFromTheServersMedia() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val image = Image(url = "categories/top/restaurant.png", ratio = 1.0)
        // The blocking get runs on its own single-thread executor because Glide refuses a blocking
        // submit().get() on the main thread, and Robolectric runs the test there. The 10-second
        // timeout bounds the download, and the outer get waits for the worker's result.
        val file = Executors.newSingleThreadExecutor().submit<java.io.File> {
            Glide.with(context).downloadOnly().load(image).submit(120, 120).get(10, TimeUnit.SECONDS)
        }.get()
        // Only the first four bytes are compared, the start of the PNG signature, so any PNG the
        // server returns passes. If the file is shorter, copyOf pads it with zeros and the
        // assertion fails instead of throwing.
        assertArrayEquals(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte()), file.readBytes().copyOf(4))
    }

    companion object {
        @JvmStatic @BeforeClass fun start() = StandIn.start()
        @JvmStatic @AfterClass fun stop() = StandIn.stop()
    }
}
