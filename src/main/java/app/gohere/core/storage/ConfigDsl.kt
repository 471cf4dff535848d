/*
 * Wraps a ConfigProto builder so settings can be assigned as properties and then built with
 * _build.
 */
package app.gohere.core.storage

class ConfigDsl private constructor(private val builder: ConfigProto.Builder) {
    companion object {
        /**
         * Construct a [ConfigDsl]
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.PublishedApi
        internal fun _create(builder: ConfigProto.Builder): ConfigDsl = ConfigDsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): ConfigProto = builder.build()

    /**
     * Stored in the builder's mapRadius field.
     */
    var radius: Int
        get() = builder.mapRadius
        set(value) {
            builder.setMapRadius(value)
        }

    /**
     * Backed by the builder's promotedPlacesSearchRadius field.
     */
    var limit: Int
        get() = builder.promotedPlacesSearchRadius
        set(value) {
            builder.setPromotedPlacesSearchRadius(value)
        }
}
