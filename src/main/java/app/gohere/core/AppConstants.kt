/*
 * Both map style fields hold the same raw resource id, so either name loads the same style.
 */
package app.gohere.core

/**
 * Fixed values of the app: the map style (a raw JSON style resource) and how many reviews a place shows at once.
 */
object AppConstants {
    @JvmField val DEFAULT_MAP_STYLE = R.raw.map_style
    @JvmField val mapStyle = DEFAULT_MAP_STYLE
    const val reviewLimit = 3
}
