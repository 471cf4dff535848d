/*
 * Loads the home feed items as one Result, and tiles() forwards to getTiles().
 */
package app.gohere.core.repositories

import app.gohere.core.model.FeedItem

interface TileRepository {
    suspend fun getTiles(): Result<List<FeedItem>>

    suspend fun tiles() = getTiles()
}

/** The name the home screen uses for [TileRepository]. */
typealias TilesRepository = TileRepository
