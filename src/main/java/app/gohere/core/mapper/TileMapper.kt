/*
 * Turns feed tiles from the network into FeedItem variants, one per TileDto subtype. Because the
 * when is exhaustive over the sealed type, a new subtype fails to compile until it is mapped.
 */
package app.gohere.core.mapper

import app.gohere.core.model.FeedItem
import app.gohere.core.network.model.AdvertorialDto
import app.gohere.core.network.model.TileDto

/**
 * Only the first image is used, and ctaButton is passed through unchanged instead of being turned
 * into a resource id.
 */
fun AdvertorialDto.toAdvertorialModel(): FeedItem.Advertorial =
    FeedItem.Advertorial(
        id = id,
        adImage = images?.firstOrNull()?.toImageModel(),
        title = title,
        subtitle = subtitle,
        targetUrl = targetUrl,
        ctaStringIdentifier = ctaButton,
    )

/**
 * An advertorial tile keeps only its id here, with every other field null; toAdvertorialModel
 * fills them from an AdvertorialDto instead.
 */
fun TileDto.toTileModel(): FeedItem =
    when (this) {
        is TileDto.PlaceDetail -> FeedItem.PlaceDetail(id, title, image, placeId)
        is TileDto.List -> FeedItem.ListItem(id, title, image, listId)
        is TileDto.SharedUrl -> FeedItem.SharedUrl(id, title, image, sharedUrl)
        is TileDto.AddReview -> FeedItem.AddReview(id)
        is TileDto.Nearby -> FeedItem.Nearby(id)
        is TileDto.FindFriends -> FeedItem.FindFriends(id)
        is TileDto.Advertorial -> FeedItem.Advertorial(
            id = id,
            adImage = null,
            title = null,
            subtitle = null,
            targetUrl = null,
            ctaStringIdentifier = null,
        )
        is TileDto.Article -> FeedItem.Article(id, image, title, articleId)
    }
