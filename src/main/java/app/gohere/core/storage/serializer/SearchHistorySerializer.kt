/*
 * DataStore serializer for SearchHistoryProto that reads and writes the message as protobuf bytes
 * and uses an empty message as the default.
 */
package app.gohere.core.storage.serializer

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import app.gohere.core.storage.SearchHistoryDsl
import app.gohere.core.storage.SearchHistoryProto
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream

object SearchHistorySerializer : Serializer<SearchHistoryProto> {
    /**
     * Built once with no fields set, so a new store reads as an empty history.
     */
    override val defaultValue: SearchHistoryProto =
        SearchHistoryDsl._create(SearchHistoryProto.newBuilder())._build()

    override suspend fun readFrom(
        input: InputStream
    ): SearchHistoryProto = try {
        SearchHistoryProto.parseFrom(input)
    } catch (exception: InvalidProtocolBufferException) {
        // Bytes that fail to parse become CorruptionException, which DataStore handles as a
        // corrupt file.
        throw CorruptionException("Cannot read proto.", exception)
    }

    override suspend fun writeTo(t: SearchHistoryProto, output: OutputStream) = t.writeTo(output)
}
