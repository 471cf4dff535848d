/*
 * Declares one Retrofit GET for the tile list, and callers must handle null entries in the result.
 */
package app.gohere.core.network

import app.gohere.core.network.model.TileDto
import retrofit2.http.GET

/**
 * Home feed tiles; a tile of a type this app does not know is read as null.
 */
interface TilesApi {
    @GET("tiles/")
    suspend fun getTiles(): List<TileDto?>
}
