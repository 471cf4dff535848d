package app.gohere.core

/**
 * App-wide location (latitude/longitude).
 */

data class Location(
    val latitude: Double,
    val longitude: Double,
) {
    /**
     * Approximate center of the Netherlands, used as the fallback location in CoreConfig.
     */
    companion object {
        // Default center: The Netherlands (approx.)
        private val DEFAULT_LOCATION = Location(
            latitude = 52.132633,
            longitude = 5.291266
        )

        /**
         * Always returns the same shared instance, which is safe to share because Location is
         * immutable.
         */
        fun getDefault(): Location = DEFAULT_LOCATION
    }
}
