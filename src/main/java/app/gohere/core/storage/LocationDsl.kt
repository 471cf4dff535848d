/*
 * Wraps a LocationProto builder so latitude and longitude can be assigned as properties, each
 * reading and writing the builder directly, and _build produces the finished message.
 */
package app.gohere.core.storage

class LocationDsl private constructor(private val builder: LocationProto.Builder) {
    companion object {
        @kotlin.jvm.JvmSynthetic
        @kotlin.PublishedApi
        internal fun _create(builder: LocationProto.Builder): LocationDsl = LocationDsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): LocationProto = builder.build()

    var latitude: Double
        get() = builder.latitude
        set(value) {
            builder.setLatitude(value)
        }

    var longitude: Double
        get() = builder.longitude
        set(value) {
            builder.setLongitude(value)
        }
}
