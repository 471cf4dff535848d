/*
 * Streams a content Uri's data as an OkHttp request body without loading it into memory.
 */
package app.gohere.core.network

import android.content.ContentResolver
import android.net.Uri
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source

class UriRequestBody(
    private val mediaType: MediaType?,
    private val contentResolver: ContentResolver,
    private val uri: Uri
) : RequestBody() {
    override fun contentType(): MediaType? = mediaType

    /**
     * -1 marks the length as unknown, so OkHttp sends the body chunked.
     */
    override fun contentLength(): Long = -1

    override fun writeTo(sink: BufferedSink) {
        val inputStream = contentResolver.openInputStream(uri)!!

        inputStream.source().use { sink.writeAll(it) }
    }
}
