/*
 * Models the entries a feed can show as a closed set of subtypes, each with a Long id, so a `when`
 * over FeedItem can be exhaustive. Subtypes that carry a picture override image, and the rest keep
 * the base null.
 */
package app.gohere.core.model

sealed class FeedItem {

    abstract val id: Long
    open val image: String? = null

    data class Placeholder(
        override val id: Long
    ) : FeedItem()

    data class SharedUrl(
        override val id: Long,
        val title: String,
        override val image: String?,
        val sharedUrl: String
    ) : FeedItem()

    data class ListItem(
        override val id: Long,
        val title: String,
        override val image: String?,
        val listId: String
    ) : FeedItem()

    /**
     * This is the only subtype whose image is declared non-null, so reading image through a
     * PlaceDetail reference needs no null check.
     */
    data class PlaceDetail(
        override val id: Long,
        val title: String,
        override val image: String,
        val placeId: String
    ) : FeedItem()

    data class Nearby(
        override val id: Long,
    ) : FeedItem()

    data class AddReview(
        override val id: Long,
    ) : FeedItem()

    data class Article(
        override val id: Long,
        override val image: String?,
        val title: String,
        val articleId: Long
    ) : FeedItem()

    data class FindFriends(
        override val id: Long
    ) : FeedItem()

    /**
     * Leaves the base image null and keeps its picture in adImage of type Image instead, and every
     * other field here may be null.
     */
    data class Advertorial(
        override val id: Long,
        val adImage: Image?,
        val title: String?,
        val subtitle: String?,
        val targetUrl: String?,
        val ctaStringIdentifier: String?
    ) : FeedItem()
}
