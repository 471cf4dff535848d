/*
 * Lets a DataStore store PermissionsProto values in the protobuf binary format and read them back.
 * If nothing is stored yet, it starts from a proto with no permissions.
 */
package app.gohere.core.permissions

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import app.gohere.core.storage.PermissionsProto
import app.gohere.core.storage.PermissionsDsl
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream

object PermissionsSerializer : Serializer<PermissionsProto> {
    override val defaultValue: PermissionsProto = PermissionsDsl._create(PermissionsProto.newBuilder())._build()

    override suspend fun readFrom(input: InputStream): PermissionsProto =
        try {
            PermissionsProto.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            // Wrapping the parse failure in a CorruptionException marks the stored file as
            // corrupted, not as an ordinary I/O error.
            throw CorruptionException("Cannot read proto.", exception)
        }

    override suspend fun writeTo(t: PermissionsProto, output: OutputStream) {
        t.writeTo(output)
    }
}
