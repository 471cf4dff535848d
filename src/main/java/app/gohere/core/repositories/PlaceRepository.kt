/*
 * Declares place search, import and detail calls that return a Result, plus flows of a Boolean
 * config value, categories and search history. The default methods rename these:
 * observeSuggestions returns searchHistoryFlow itself, while recordExternalSearch, fetchPlace,
 * getPlace and topPlaces forward to their calls.
 */
package app.gohere.core.repositories

import app.gohere.core.model.Category
import app.gohere.core.model.ExternalPlace
import app.gohere.core.model.Place
import app.gohere.core.model.PlaceFilters
import app.gohere.core.model.TopCategory
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.flow.Flow

interface PlaceRepository {
    val configFlow: Flow<Boolean>

    val categoriesFlow: Flow<Set<Category>>

    val searchHistoryFlow: Flow<List<String>>

    /**
     * Returns a plain Int, not a Result, so it is read without suspending.
     */
    fun getMapStyle(): Int

    suspend fun importExternalPlace(place: ExternalPlace): Result<Place>

    suspend fun searchPlaces(query: String, location: LatLng): Result<List<ExternalPlace>>

    suspend fun getPromotedPlaces(location: LatLng, limit: Int): Result<List<Place>>

    suspend fun getTopCategories(): Result<List<TopCategory>>

    suspend fun addSearchQuery(query: String): Result<Unit>

    suspend fun getPlaceDetail(externalPlaceId: String): Result<Place>

    suspend fun searchGoHerePlaces(location: LatLng, radius: Int, categoryIds: Set<Int>, filters: PlaceFilters): Result<List<Place>>

    suspend fun getPlaceFromExternalId(externalId: String): Result<Place>

    /**
     * getPlace passes its placeId on as the externalPlaceId of getPlaceDetail.
     */
    suspend fun getPlace(placeId: String) = getPlaceDetail(placeId)

    fun observeSuggestions() = searchHistoryFlow

    suspend fun recordExternalSearch(title: String) = addSearchQuery(title)

    suspend fun fetchPlace(externalPlace: ExternalPlace) = importExternalPlace(externalPlace)

    suspend fun topPlaces() = getTopCategories()
}
