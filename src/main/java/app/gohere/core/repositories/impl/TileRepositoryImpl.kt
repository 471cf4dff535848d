/*
 * Builds the feed by fetching the tile list and then resolving each tile concurrently. Advertorial
 * tiles need a second call for their ad content, while other tiles are mapped directly, and the
 * whole load comes back as a Result.
 */
package app.gohere.core.repositories.impl

import app.gohere.core.extensions.suspendRunCatching
import app.gohere.core.mapper.toAdvertorialModel
import app.gohere.core.mapper.toTileModel
import app.gohere.core.model.FeedItem
import app.gohere.core.network.AdvertorialApi
import app.gohere.core.network.TilesApi
import app.gohere.core.network.model.TileDto
import app.gohere.core.repositories.TileRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

class TileRepositoryImpl(
    private val tilesApi: TilesApi,
    private val adApi: AdvertorialApi
) : TileRepository {

    override suspend fun getTiles(): Result<List<FeedItem>> = suspendRunCatching("An error occurred while retrieving tiles") {
        coroutineScope {
            tilesApi.getTiles()
                .filterNotNull()
                .map { tile -> async { loadTile(tile) } }
                .awaitAll()
                .filterNotNull()
        }
    }

    // A tile whose advertorial fails to load is dropped from the result
    private suspend fun loadTile(tile: TileDto): FeedItem? =
        when (tile) {
            is TileDto.Advertorial -> suspendRunCatching("An error occurred while retrieving an ad: ${tile.adId}") {
                // The ad model takes the tile's id instead of its own, so the feed item is keyed
                // by tile.
                adApi.getAdvertorial(tile.adId).toAdvertorialModel().copy(id = tile.id)
            }.getOrNull()
            else -> tile.toTileModel()
        }
}
