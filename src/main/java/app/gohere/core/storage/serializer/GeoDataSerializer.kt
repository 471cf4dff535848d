/*
 * DataStore serializer for GeoDataProto. It parses and writes the message as protobuf bytes, and
 * its default is built through the nested builder wrappers. Each inner _build must finish before
 * the outer add, because add takes a finished message.
 */
package app.gohere.core.storage.serializer

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import app.gohere.core.storage.GeoDataDsl
import app.gohere.core.storage.GeoDataProto
import app.gohere.core.storage.LocationDsl
import app.gohere.core.storage.LocationProto
import app.gohere.core.storage.RegionDsl
import app.gohere.core.storage.RegionProto
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream

object GeoDataSerializer : Serializer<GeoDataProto> {
    /**
     * Built once. The default holds exactly one region, and that region has exactly one point at
     * latitude 0.0 and longitude 0.0. A new store therefore never shows an empty region list or an
     * empty points list.
     */
    override val defaultValue: GeoDataProto =
        GeoDataDsl._create(GeoDataProto.newBuilder())
            .apply {
                regions.add(
                    RegionDsl._create(RegionProto.newBuilder())
                        .apply {
                            // points is a list view over the region builder, and add appends the
                            // finished LocationProto to that builder.
                            points.add(
                                LocationDsl._create(LocationProto.newBuilder())
                                    .apply {
                                        latitude = 0.0
                                        longitude = 0.0
                                    }
                                    ._build()
                            )
                        }
                        ._build()
                )
            }
            ._build()

    override suspend fun readFrom(input: InputStream): GeoDataProto = try {
        GeoDataProto.parseFrom(input)
    } catch (exception: InvalidProtocolBufferException) {
        // Only protobuf parse errors are mapped to CorruptionException; other exceptions from the
        // stream pass through unchanged.
        throw CorruptionException("Cannot read proto.", exception)
    }

    override suspend fun writeTo(t: GeoDataProto, output: OutputStream) = t.writeTo(output)
}
