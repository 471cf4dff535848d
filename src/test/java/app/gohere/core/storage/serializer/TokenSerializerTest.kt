/*
 * Checks TokenSerializer on its own. A TokenProto written to a byte stream reads back with both
 * tokens, and bytes that cannot be parsed raise DataStore's CorruptionException.
 */
package app.gohere.core.storage.serializer

import androidx.datastore.core.CorruptionException
import app.gohere.core.storage.TokenProto
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

@RunWith(RobolectricTestRunner::class)
class TokenSerializerTest {

    @Test
    fun readsBackWhatItWrote() = runBlocking {
        val tokens = TokenProto.newBuilder().setAccessToken("access").setRefreshToken("refresh").build()
        // writeTo fills an in-memory stream whose bytes then feed readFrom, so no file is
        // involved.
        val bytes = ByteArrayOutputStream().also { TokenSerializer.writeTo(tokens, it) }.toByteArray()

        val read = TokenSerializer.readFrom(ByteArrayInputStream(bytes))

        assertEquals("access", read.accessToken)
        assertEquals("refresh", read.refreshToken)
        // defaultValue is what DataStore hands out when no file has been written yet.
        assertEquals("", TokenSerializer.defaultValue.accessToken)
    }

    @Test(expected = CorruptionException::class)
    fun corruptBytesBecomeCorruptionException() {
        // runBlocking is needed because readFrom suspends. A parse failure must surface as
        // CorruptionException, which DataStore's corruption handling can catch.
        runBlocking { TokenSerializer.readFrom(ByteArrayInputStream(byteArrayOf(0x0a, 0x7f))) }
    }
}
