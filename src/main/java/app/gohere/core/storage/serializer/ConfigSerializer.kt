/*
 * DataStore serializer for ConfigProto that stores the message as protobuf bytes and reports bytes
 * that fail to parse as corruption.
 */
package app.gohere.core.storage.serializer

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import app.gohere.core.storage.ConfigDsl
import app.gohere.core.storage.ConfigProto
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream

object ConfigSerializer : Serializer<ConfigProto> {
    /**
     * Built once and used by DataStore when no stored data exists yet, so a new store starts with
     * limit 10_000 and radius 20_000 instead of zero.
     */
    override val defaultValue: ConfigProto =
        ConfigDsl._create(ConfigProto.newBuilder())
            .apply {
                limit = 10_000
                radius = 20_000
            }
            ._build()

    override suspend fun readFrom(input: InputStream): ConfigProto = try {
        ConfigProto.parseFrom(input)
    } catch (exception: InvalidProtocolBufferException) {
        throw CorruptionException("Cannot read proto.", exception)
    }

    override suspend fun writeTo(t: ConfigProto, output: OutputStream) = t.writeTo(output)
}
