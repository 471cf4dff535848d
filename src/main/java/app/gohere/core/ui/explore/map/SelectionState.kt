/*
 * Holds two optional place identifiers, each null unless given.
 */
package app.gohere.core.ui.explore.map

data class SelectionState(
    val poiPlaceId: String? = null,
    val placeId: String? = null
)
