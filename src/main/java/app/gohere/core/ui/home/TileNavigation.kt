/*
 * Each destination is a case of a sealed interface, so a when over it must handle them all. The
 * data cases carry the id or URL to open.
 */
package app.gohere.core.ui.home

/**
 * Where a tapped home tile leads; HomeFragment carries it out and then clears it.
 */
sealed interface TileNavigation {
    data class Place(val placeId: String) : TileNavigation

    data class ListDetail(val listId: String) : TileNavigation

    data class Url(val url: String) : TileNavigation

    data object AddReview : TileNavigation

    data object Nearby : TileNavigation

    data object FindFriends : TileNavigation

    data class Article(val articleId: Long) : TileNavigation
}
