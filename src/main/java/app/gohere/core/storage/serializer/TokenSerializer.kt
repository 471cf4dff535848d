/*
 * DataStore serializer for TokenProto that stores the message as protobuf bytes and starts from an
 * empty message.
 */
package app.gohere.core.storage.serializer

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import app.gohere.core.storage.TokenDsl
import app.gohere.core.storage.TokenProto
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream

object TokenSerializer : Serializer<TokenProto> {
    /**
     * Created once with no fields set, so a store with no data holds a message with every field
     * unset.
     */
    override val defaultValue: TokenProto =
        TokenDsl._create(TokenProto.newBuilder())
            ._build()

    override suspend fun readFrom(input: InputStream): TokenProto = try {
        TokenProto.parseFrom(input)
    } catch (exception: InvalidProtocolBufferException) {
        // Malformed bytes are rethrown as CorruptionException, with the parse error kept as the
        // cause.
        throw CorruptionException("Cannot read proto.", exception)
    }

    override suspend fun writeTo(t: TokenProto, output: OutputStream) = t.writeTo(output)
}
