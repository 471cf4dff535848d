/*
 * DataStore serializer for CategoriesProto that reads and writes the message as protobuf bytes.
 */
package app.gohere.core.storage.serializer

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import app.gohere.core.storage.CategoriesDsl
import app.gohere.core.storage.CategoriesProto
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream

object CategoriesSerializer : Serializer<CategoriesProto> {
    /**
     * This is a getter, so each access builds a new empty message instead of sharing one instance.
     */
    override val defaultValue: CategoriesProto
        get() = CategoriesDsl._create(CategoriesProto.newBuilder())
            ._build()

    override suspend fun readFrom(input: InputStream): CategoriesProto = try {
        CategoriesProto.parseFrom(input)
    } catch (exception: InvalidProtocolBufferException) {
        // Bytes that fail to parse become CorruptionException, the type DataStore treats as a
        // corrupt file rather than a plain I/O failure.
        throw CorruptionException("Cannot read proto.", exception)
    }

    override suspend fun writeTo(t: CategoriesProto, output: OutputStream) = t.writeTo(output)
}
