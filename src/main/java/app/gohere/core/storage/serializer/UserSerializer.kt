/*
 * DataStore serializer for UserProto that reads and writes the message as protobuf bytes and falls
 * back to an empty message.
 */
package app.gohere.core.storage.serializer

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import app.gohere.core.storage.UserDsl
import app.gohere.core.storage.UserProto
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream

object UserSerializer : Serializer<UserProto> {
    /**
     * Built once with every field unset, and used whenever the store has no data yet.
     */
    override val defaultValue: UserProto =
        UserDsl._create(UserProto.newBuilder())
            ._build()

    override suspend fun readFrom(input: InputStream): UserProto = try {
        UserProto.parseFrom(input)
    } catch (exception: InvalidProtocolBufferException) {
        // Parse failures become CorruptionException, and the original error is kept as the cause.
        throw CorruptionException("Cannot read proto.", exception)
    }

    override suspend fun writeTo(t: UserProto, output: OutputStream) = t.writeTo(output)
}
