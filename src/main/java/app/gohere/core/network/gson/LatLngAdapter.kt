/*
 * Converts Google Maps LatLng values to and from JSON objects for Gson. Reading accepts either
 * latitude/longitude or lat/lng keys, but writing always uses lat/lng, so a value read in the long
 * form is written back in the short form. JSON null maps to null in both directions, and any other
 * non-object input raises JsonParseException.
 */
package app.gohere.core.network.gson

import com.google.android.gms.maps.model.LatLng
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class LatLngAdapter : JsonDeserializer<LatLng>, JsonSerializer<LatLng> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): LatLng? {
        if (json.isJsonNull) {
            return null
        } else if (!json.isJsonObject) {
            throw JsonParseException("Object expected, but was: $json")
        }

        val jsonObject = json.asJsonObject
        val jsonObjectKeys = jsonObject.keySet()

        // The long keys are tested first, so an object carrying both pairs is read from
        // latitude/longitude; {"lat": 52.1, "lng": 4.3} gives LatLng(52.1, 4.3).
        return when {
            jsonObjectKeys.containsAll(LATITUDE_LONGITUDE_KEYS) ->
                parseLatLng(
                    LATITUDE_LONGITUDE_KEYS[0], LATITUDE_LONGITUDE_KEYS[1], jsonObject
                )

            jsonObjectKeys.containsAll(LAT_LNG_KEYS) ->
                parseLatLng(
                    LAT_LNG_KEYS[0], LAT_LNG_KEYS[1], jsonObject
                )

            else ->
                throw JsonParseException("Unsupported keys for object: $jsonObjectKeys")
        }
    }

    override fun serialize(
        lng: LatLng?,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        return if (lng == null) {
            JsonNull.INSTANCE
        } else {
            val latLngObject = JsonObject()
            latLngObject.addProperty(LAT_LNG_KEYS.get(0), lng.latitude)
            latLngObject.addProperty(LAT_LNG_KEYS.get(1), lng.longitude)

            return latLngObject
        }
    }

    companion object {
        /**
         * In both lists index 0 is the latitude key and index 1 the longitude key; deserialize,
         * serialize and parseLatLng rely on this order.
         */
        private val LAT_LNG_KEYS = listOf("lat", "lng")
        private val LATITUDE_LONGITUDE_KEYS = listOf("latitude", "longitude")

        /**
         * Parses [LatLng] fields from an object
         */
        private fun parseLatLng(key1: String, key2: String, jsonObject: JsonObject): LatLng {
            // key1 becomes latitude and key2 longitude; the containsAll check in deserialize
            // guarantees both keys are present.
            val coordinate1 = jsonObject.get(key1).asDouble
            val coordinate2 = jsonObject.get(key2).asDouble

            return LatLng(coordinate1, coordinate2)
        }
    }
}
