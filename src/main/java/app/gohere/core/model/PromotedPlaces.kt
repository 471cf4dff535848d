package app.gohere.core.model

/**
 * A titled group of promoted places; it is itself the list of its places, so groups flatten into
 * one list.
 */
data class PromotedPlaces(
    val id: Int,
    val title: String,
    val places: List<Place>
) : List<Place> by places
