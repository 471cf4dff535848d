/*
 * Implements PlaceRepository by combining PlaceApi calls, locally stored categories and user
 * config, and a SearchHistoryStore. Streams are exposed as flows that drop consecutive duplicate
 * emissions. Each one-shot operation runs inside suspendRunCatching with a message that describes
 * the failure and, in some cases, includes the query or id involved. Mapper extensions turn
 * network DTOs into models. getTopCategories reads categoriesFlow to join API results with stored
 * categories, so it can only return categories the local store already holds.
 */
package app.gohere.core.repositories.impl

import app.gohere.core.CoreConfig
import app.gohere.core.extensions.suspendRunCatching
import app.gohere.core.mapper.protoToCategoryModel
import app.gohere.core.mapper.toTopCategoryModel
import app.gohere.core.mapper.toExternalPlaceModel
import app.gohere.core.mapper.toPlaceModel
import app.gohere.core.mapper.toPromotedPlacesModel
import app.gohere.core.model.Category
import app.gohere.core.model.ExternalPlace
import app.gohere.core.model.LocalStorageProvider
import app.gohere.core.model.PlaceFilters
import app.gohere.core.model.UserStorageProvider
import app.gohere.core.network.PlaceApi
import app.gohere.core.network.model.request.DtoImportPlace
import app.gohere.core.repositories.PlaceRepository
import app.gohere.core.storage.SearchHistoryStore

import com.google.android.gms.maps.model.LatLng

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * categoryStoreFactory and configStoreFactory are not kept as properties; they are read only while
 * initialising the flows below.
 */
class GoHerePlacesRepository(
    private val coreConfig: CoreConfig,
    private val api: PlaceApi,
    categoryStoreFactory: LocalStorageProvider,
    configStoreFactory: UserStorageProvider,
    private val searchHistoryStore: SearchHistoryStore,
) : PlaceRepository {

    override fun getMapStyle(): Int = coreConfig.mapStyle

    /**
     * Downstream collectors see a config value only when it differs from the one emitted before
     * it.
     */
    override val configFlow = configStoreFactory.userStorage
        .configChanges
        .distinctUntilChanged()

    override val categoriesFlow: Flow<Set<Category>> =
        categoryStoreFactory.localStorage
            .categoriesFlow
            .map {
                // Each emission rebuilds the whole set, so models that are equal after conversion
                // appear only once.
                it.categoriesList
                    .map { category -> category.protoToCategoryModel() }
                    .toSet()
            }
            // A failing category store yields no categories instead of ending the flow
            .catch { emit(emptySet()) }
            .distinctUntilChanged()

    override val searchHistoryFlow = searchHistoryStore.searchFlow.distinctUntilChanged()

    /**
     * The category from the imported API model is replaced with the category the caller's
     * ExternalPlace already carries.
     */
    override suspend fun importExternalPlace(place: ExternalPlace) =
        suspendRunCatching("An error occurred while getting a place from an external place") {
            api
                .importExternalPlace(
                    DtoImportPlace(
                        lookupId = place.id,
                        providerId = place.providerId,
                    ),
                )
                .let { it.toPlaceModel() }
                .copy(category = place.category)
        }

    /**
     * The provider id comes from the app config rather than from the caller, so every search goes
     * to the single configured provider.
     */
    override suspend fun searchPlaces(query: String, location: LatLng) =
        suspendRunCatching("An error occurred while searching for places, query: $query") {
            api
                .autocompletePlaces(
                    query = query,
                    lat = location.latitude,
                    lng = location.longitude,
                    provider = coreConfig.placeProvider.id,
                )
                .results
                .map {
                    it.toExternalPlaceModel()
                }
        }

    override suspend fun getPromotedPlaces(location: LatLng, limit: Int) =
        suspendRunCatching("An error occurred while retrieving promoted places") {
            val places = api.getPromotedPlaces(
                lat = location.latitude,
                lng = location.longitude,
                limit = limit,
            )
            // Each DTO maps to a collection of models, and flatten joins them in order. For
            // example, DTOs yielding 2 and 3 places give a list of 5.
            places.map { it.toPromotedPlacesModel() }.flatten()
        }

    override suspend fun getTopCategories() = suspendRunCatching("An error occurred while retrieving the top categories") {
        // first() suspends until the store emits once. If the store fails, the catch above emits
        // an empty set, and every top category is then dropped.
        val categories = categoriesFlow.first().associateBy { it.id }
        // Top categories whose id is not in the local store are skipped. For example, if the API
        // returns ids 3 and 9 and only 3 is stored, one result is returned.
        api.getTopCategories().mapNotNull { topCategory ->
            categories[topCategory.categoryId]
                ?.let { topCategory.toTopCategoryModel(category = it) }
        }
    }

    override suspend fun addSearchQuery(query: String) =
        suspendRunCatching("An error occurred while adding a search query to the history") {
            searchHistoryStore.saveSearch(query)
        }

    override suspend fun getPlaceDetail(externalPlaceId: String) =
        suspendRunCatching("An error occurred while retrieving a place detail $externalPlaceId") {
            api.getPlace(externalPlaceId).let {
                it.toPlaceModel()
            }
        }

    override suspend fun searchGoHerePlaces(
        location: LatLng,
        radius: Int,
        categoryIds: Set<Int>,
        filters: PlaceFilters,
    ) = suspendRunCatching("An error occurred while searching for GoHere places") {
        // The radius and category ids from the caller are sent together with the filter's separate
        // category ids. A null results field yields an empty list.
        api
            .searchReviewedPlaces(
                latitude = location.latitude,
                longitude = location.longitude,
                radius = radius,
                categoryIds = categoryIds.toSet(),
                goherePlaceCategories = filters.categoryIds.toSet(),
            )
            .results
            ?.map { it.toPlaceModel() }
            .orEmpty()
    }

    /**
     * Unlike importExternalPlace, no provider id is sent here, and the category stays as the API
     * returned it.
     */
    override suspend fun getPlaceFromExternalId(externalId: String) =
        suspendRunCatching("An error occurred while getting a place from external id: $externalId") {
            api
                .importExternalPlace(DtoImportPlace(lookupId = externalId))
                .let { it.toPlaceModel() }
        }
}
