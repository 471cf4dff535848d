/*
 * Wires the place-search feature into Koin: the places API, search-history storage, the place
 * repository and the view models for explore, detail, nearby search, map, filters and search
 * screens. Search history flows from a DataStore, which is first filled from the legacy shared
 * preference, into SearchHistoryStore, and from there into GoHerePlacesRepository. View models are
 * registered as factories, so each request builds a new instance; some take runtime arguments
 * passed by the caller in declaration order. The DataStore is looked up by a string qualifier, so
 * its registration and its lookup must use the same name.
 */
package app.gohere.core.di

import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.dataStoreFile
import androidx.datastore.migrations.SharedPreferencesMigration
import androidx.lifecycle.SavedStateHandle

import app.gohere.core.CoreConfig
import app.gohere.core.analytics.AnalyticsListener
import app.gohere.core.manager.ActivityController
import app.gohere.core.model.LocalStorageProvider
import app.gohere.core.model.PlaceFilters
import app.gohere.core.model.UserStorageProvider
import app.gohere.core.network.PlaceApi
import app.gohere.core.permissions.PermissionsTracker
import app.gohere.core.repositories.BucketListRepository
import app.gohere.core.repositories.LocationRepository
import app.gohere.core.repositories.PlaceRepository
import app.gohere.core.repositories.PreferencesRepository
import app.gohere.core.repositories.ReviewRepository
import app.gohere.core.repositories.SettingsRepository
import app.gohere.core.repositories.UserRepository
import app.gohere.core.repositories.impl.GoHerePlacesRepository
import app.gohere.core.storage.ChunkedListImpl
import app.gohere.core.storage.ListMerger
import app.gohere.core.storage.SearchHistoryProto
import app.gohere.core.storage.SearchHistoryStore
import app.gohere.core.storage.serializer.SearchHistorySerializer
import app.gohere.core.ui.explore.ExploreViewModel
import app.gohere.core.ui.explore.filter.FiltersViewModel
import app.gohere.core.ui.places.detail.PlaceDetailViewModel
import app.gohere.core.ui.places.search.MapViewModel
import app.gohere.core.ui.places.search.PlaceSearchViewModel
import app.gohere.core.ui.places.search.SearchResultsViewModel
import app.gohere.core.ui.places.search.SearchViewModel

import com.google.android.gms.maps.model.LatLng

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module

import retrofit2.Retrofit

val searchModule = module {
    // One Retrofit-generated PlaceApi is shared app-wide; the Retrofit instance itself must be
    // registered in another module.
    single { createPlacesApi(get()) }
    // As a factory, every get() of ListMerger returns a new ChunkedListImpl, so the DataStore
    // migration and SearchHistoryStore each hold their own instance.
    factory { createSearchHistoryStorage() }
    // The qualifier string must match the named lookup in createSearchHistoryRepository, or Koin
    // cannot find the definition.
    single(named("search_history_data_store")) { createSearchHistoryDataStore(get()) }
    single { createSearchHistoryRepository() }
    // Eager creation when Koin starts also forces the PlaceApi, SearchHistoryStore and
    // search-history DataStore chain to be built at startup.
    single(createdAtStart = true) { createPlaceRepository(get(), get(), get(), get(), get()) }
    // Arguments resolve by type in the order of createExploreViewModel's parameters; only the
    // dispatcher is picked explicitly, using the default rather than the IO dispatcher.
    factory { createExploreViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get<DispatcherProvider>().defaultDispatcher, get()) }
    // The caller supplies placeId through parametersOf; the other nine dependencies come from the
    // graph.
    factory { (placeId: String) -> createPlaceDetailViewModel(placeId, get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    // The three caller parameters are destructured by position, so callers must pass latLng,
    // searchEnabled and onlyAvailable in that order.
    factory { (latLng: LatLng, searchEnabled: Boolean, onlyAvailable: Boolean) -> createNearbyPlacesViewModel(latLng, searchEnabled, onlyAvailable, get()) }

    // A null LatLng is accepted here and passed straight to MapViewModel.
    factory { (latLng: LatLng?) -> createMapViewModel(latLng, get(), get()) }
    factory { (placeFilters: PlaceFilters) -> createFilterViewModel(placeFilters, get()) }
    factory { createSearchViewModel(get()) }
    factory {createSearchResultsViewModel(get(), get(), get()) }


}

/**
 * Each call returns a fresh ChunkedListImpl built with 5; it is exposed only through the
 * ListMerger interface.
 */
private fun Scope.createSearchHistoryStorage(): ListMerger {
    return ChunkedListImpl(5)
}

private fun Scope.createFilterViewModel(placeFilters: PlaceFilters, placeRepository: PlaceRepository): FiltersViewModel {
    return FiltersViewModel(
        filters = placeFilters,
        placeRepository = placeRepository,
    )
}

private fun Scope.createSearchViewModel(savedStateHandle: SavedStateHandle): SearchViewModel {
    return SearchViewModel(savedStateHandle)
}

private fun Scope.createSearchResultsViewModel(coreConfig: CoreConfig, userRepository: UserRepository, locationRepository: LocationRepository): SearchResultsViewModel {
    return SearchResultsViewModel(coreConfig, userRepository, locationRepository)
}

private fun Scope.createSearchHistoryDataStore(
    listMerger: ListMerger
): DataStore<SearchHistoryProto> {
    // This key is both read by the migration lambda and listed as the only key to migrate, so
    // SharedPreferencesMigration removes just this entry from the old file after a successful
    // migration.
    val searchHistoryKey = "key_search_history"
    // The store runs on the IO dispatcher under a SupervisorJob, so a failed child coroutine does
    // not cancel the store's scope; the scope is never cancelled here and lives as long as the
    // single.
    return DataStoreFactory.create(
        serializer = SearchHistorySerializer,
        migrations = listOf(
            SharedPreferencesMigration(
                androidContext(),
                "gohere_preferences.dat",
                setOf(searchHistoryKey)
            ) { sharedPrefs, currentData: SearchHistoryProto ->
                // The old preference keeps the whole history in one string, entries separated by U+FFFC
                val searchHistory: List<String> =
                    sharedPrefs.getString(searchHistoryKey, null)?.split("\ufffc")
                        ?: emptyList()

                currentData.toBuilder()
                    .addAllSearch(listMerger.build(searchHistory))
                    .build()
            }
        ),
        scope = CoroutineScope(get<DispatcherProvider>().ioDispatcher + SupervisorJob()),
        produceFile = {
            androidContext().dataStoreFile("search_history")
        }
    )
}



/**
 * The DataStore is fetched by its qualifier, and storeStrategy gets a new ListMerger from the
 * factory.
 */
private fun Scope.createSearchHistoryRepository(): SearchHistoryStore {
    return SearchHistoryStore(
        searchHistoryDataStore = get(named("search_history_data_store")),
        storeStrategy = get(),
    )
}

private fun Scope.createPlaceRepository(
    coreConfig: CoreConfig,
    placesApi: PlaceApi,
    localStorageProvider: LocalStorageProvider,
    userStorage: UserStorageProvider,
    searchHistoryRepository: SearchHistoryStore
): PlaceRepository {

    // localStorageProvider becomes the category store factory and userStorage the config store
    // factory, so swapping these two arguments would still compile as long as the types allow it.
    return GoHerePlacesRepository(
        coreConfig = coreConfig,
        api = placesApi,
        categoryStoreFactory = localStorageProvider,
        configStoreFactory = userStorage,
        searchHistoryStore = searchHistoryRepository
    )
}

private fun Scope.createExploreViewModel(
    state: SavedStateHandle,
    coreConfig: CoreConfig,
    placeRepository: PlaceRepository,
    locationRepository: LocationRepository,
    bucketlistRepository: BucketListRepository,
    settingsRepository: SettingsRepository,
    userRepository: UserRepository,
    analyticsListener: AnalyticsListener,
    activity: ActivityController,
    dispatcher: CoroutineDispatcher,
    permissionsTracker: PermissionsTracker
): ExploreViewModel {

    return ExploreViewModel(
        state = state,
        coreConfig = coreConfig,
        dispatcher = dispatcher,
        placeRepository = placeRepository,
        locationRepository = locationRepository,
        bucketListRepository = bucketlistRepository,
        settingsRepository = settingsRepository,
        userRepository = userRepository,
        analyticsListener = analyticsListener,
        activityController = activity,
        permissionsTracker = permissionsTracker
    )
}

private fun Scope.createPlaceDetailViewModel(
    placeId: String,
    coreConfig: CoreConfig,
    userRepository: UserRepository,
    placesRepository: PlaceRepository,
    analyticsListener: AnalyticsListener,
    settingsRepository: SettingsRepository,
    locationRepository: LocationRepository,
    bucketListRepository: BucketListRepository,
    reviewRepository: ReviewRepository,
    preferencesRepository: PreferencesRepository
): PlaceDetailViewModel {

    // preferencesRepository is passed as translatorRepository and analyticsListener as
    // ghiAnalyticsTracker.
    return PlaceDetailViewModel(
        placeId = placeId,
        coreConfig = coreConfig,
        userRepository = userRepository,
        placeRepository = placesRepository,
        ghiAnalyticsTracker = analyticsListener,
        settingsRepository = settingsRepository,
        locationRepository = locationRepository,
        bucketListRepository = bucketListRepository,
        reviewRepository = reviewRepository,
        translatorRepository = preferencesRepository,
    )
}

private fun Scope.createNearbyPlacesViewModel(
    latLng: LatLng,
    searchEnabled: Boolean,
    onlyAvailable: Boolean,
    repository: PlaceRepository
): PlaceSearchViewModel {
    // The SavedStateHandle is resolved from the injecting scope rather than passed in, so one must
    // be resolvable there, or Koin fails when it creates the view model.
    val savedStateHandle = get<SavedStateHandle>()
    return PlaceSearchViewModel(savedStateHandle, latLng,searchEnabled, onlyAvailable, repository)
}

private fun Scope.createMapViewModel(
    latLng: LatLng?,
    repository: PlaceRepository,
    coreConfig: CoreConfig
): MapViewModel {
    // The handle comes from the scope as in createNearbyPlacesViewModel, but here it is the second
    // constructor argument, after latLng.
    val savedStateHandle = get<SavedStateHandle>()
    return app.gohere.core.ui.places.search.MapViewModel(
        latLng, savedStateHandle, repository,  coreConfig
    )
}


/**
 * Retrofit builds the PlaceApi implementation at runtime from the interface's annotations.
 */
private fun Scope.createPlacesApi(retrofit: Retrofit): PlaceApi {
    return retrofit.create(PlaceApi::class.java)
}
