/*
 * Converts a polyline between Google Maps PolylineOptions and a JSON array of two-number
 * coordinate arrays, each ordered longitude first, then latitude. Deserializing decodes every
 * inner array through PolylineCoordinateCodec and adds the points in order. Serializing encodes
 * every point the same way, so a round trip keeps both order and orientation. JSON null maps to
 * null.
 */
package app.gohere.core.network.gson

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.PolylineOptions
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonParseException
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class PolylineAdapter : JsonDeserializer<PolylineOptions>, JsonSerializer<PolylineOptions> {
    override fun deserialize(
        json: JsonElement,
        type: Type,
        context: JsonDeserializationContext
    ): PolylineOptions? {
        return if (json.isJsonNull) {
            null
        } else if (json.isJsonArray) {
            val jsonArray = json.asJsonArray
            // Every element must itself be an array, or asJsonArray throws; numbers beyond the
            // first two in a pair are ignored.
            val latLngs: List<LatLng> = jsonArray.map { firstElement ->
                firstElement.asJsonArray
            }.map { latLngPair ->
                PolylineCoordinateCodec.decode(latLngPair)
            }

            PolylineOptions()
                .addAll(latLngs)
        } else {
            throw JsonParseException("Array expected, but was: $json")
        }
    }

    override fun serialize(
        polyline: PolylineOptions?,
        type: Type,
        context: JsonSerializationContext
    ): JsonElement {
        return if (polyline == null) {
            JsonNull.INSTANCE
        } else {
            val encodedPolyline = JsonArray()

            polyline.points.forEach { encodedPolyline.add(PolylineCoordinateCodec.encode(it)) }

            encodedPolyline
        }
    }

    /**
     * Deserializes a [LatLng] position from the polyline
     */
    private companion object PolylineCoordinateCodec {
        /**
         * Index 1 is latitude and index 0 is longitude, so [4.3, 52.1] decodes to LatLng(52.1,
         * 4.3).
         */
        fun decode(jsonArray: JsonArray): LatLng = LatLng(
            jsonArray.get(1).asDouble,
            jsonArray.get(0).asDouble
        )

        fun encode(latLng: LatLng): JsonArray = JsonArray().apply {
            add((latLng.longitude))
            add((latLng.latitude))
        }
    }
}
