/*
 * Registers the bucket-list feature's Koin definitions: the Retrofit-backed API, the place cache
 * and the repository as singletons, plus a new detail store or view model on every request.
 * Screens that need a bucket pass its id as a Koin parameter. The factory lambda destructures the
 * id and hands it to a builder function. For the detail, shared and map view models, the id also
 * goes into a nested lookup of BucketListDetailContract. Because that contract is a factory, each
 * of those view models gets its own store instead of sharing one. Builders are Scope extensions,
 * so get() resolves dependencies only when a definition is requested.
 */
package app.gohere.core.di

import app.gohere.core.model.PlaceWithImage
import app.gohere.core.network.BucketListApi
import app.gohere.core.repositories.BucketListRepository
import app.gohere.core.repositories.impl.BucketListRepositoryImpl
import app.gohere.core.storage.BucketListCacheImpl
import app.gohere.core.storage.BucketPlaceDao
import app.gohere.core.ui.bucketlist.BucketListViewModel
import app.gohere.core.ui.bucketlist.create.CreateBucketListViewModel
import app.gohere.core.ui.bucketlist.detail.BucketListDetailContract
import app.gohere.core.ui.bucketlist.detail.BucketListDetailStore
import app.gohere.core.ui.bucketlist.detail.BucketListDetailViewModel
import app.gohere.core.ui.bucketlist.map.BucketListMapViewModel
import app.gohere.core.ui.bucketlist.overview.BucketListOverviewViewModel
import app.gohere.core.ui.bucketlist.saveplace.SavePlaceViewModel
import app.gohere.core.ui.bucketlist.settings.BucketListSettingsViewModel
import app.gohere.core.ui.bucketlist.shared.SharedBucketListViewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope
import org.koin.dsl.module
import retrofit2.Retrofit

val coreModule = module {

    single { createApiService() }

    single { createStorage() }

    // One repository per Koin container: every store and view model that calls get() for a
    // BucketListRepository receives this same object.
    single { createBucketRepository() }

    // The id is destructured from the caller's parametersOf. Callers must supply it, as the
    // detail, shared and map builders below do through the parameter helpers.
    factory { (bucketId: String) -> createBucketDetailSource(bucketId) }

    factory { createBucketListViewModel() }

    factory { createBucketOverviewViewModel() }

    // Unlike the other factories, bucketId is nullable here and is passed unchanged as listId.
    factory { (bucketId: String?) -> createBucketCreateViewModel(bucketId) }

    factory { (bucketId: String) -> createBucketDetailViewModel(bucketId) }

    factory { (bucketId: String) -> createBucketSettingsViewModel(bucketId) }

    factory { (selectedPlaceToSave: PlaceWithImage) -> createSavePlaceViewModel(selectedPlaceToSave) }

    factory { (bucketId: String) -> createBucketSharedViewModel(bucketId) }

    factory { (bucketId: String) -> createBucketMapViewModel(bucketId) }
}

/**
 * Resolves a fresh BucketListDetailContract bound to the same bucketId, so the map view model
 * reads bucket detail through its own store instance.
 */
private fun Scope.createBucketMapViewModel(bucketId: String): BucketListMapViewModel {
    return BucketListMapViewModel(
        permissionsTracker = get(),
        locationRepository = get(),
        bucketListDetailDelegate = get<BucketListDetailContract> { mapParameters(bucketId) }
    )
}

/**
 * Like the map builder, this pairs the view model with a new detail store for bucketId, alongside
 * the shared repository singleton.
 */
private fun Scope.createBucketSharedViewModel(bucketId: String): SharedBucketListViewModel {
    return SharedBucketListViewModel(
        bucketListRepository = get(),
        bucketListDetailDelegate = get<BucketListDetailContract> { sharedParameters(bucketId) },
    )
}

/**
 * The place to save arrives as a Koin parameter, and only the default dispatcher is taken from
 * DispatcherProvider.
 */
private fun Scope.createSavePlaceViewModel(selectedPlaceToSave: PlaceWithImage) = SavePlaceViewModel(
    placeWithImage = selectedPlaceToSave,
    repository = get(),
    defaultDispatcher = get<DispatcherProvider>().defaultDispatcher,
)

private fun Scope.createBucketSettingsViewModel(bucketId: String): BucketListSettingsViewModel {
    return BucketListSettingsViewModel(
        bucketListId = bucketId,
        bucketListRepository = get(),
    )
}

/**
 * The bucketId is used twice: directly as bucketListId and again to build the detail store
 * delegate.
 */
private fun Scope.createBucketDetailViewModel(bucketId: String): BucketListDetailViewModel {
    return BucketListDetailViewModel(
        bucketListId = bucketId,
        shareUtil = get(),
        bucketListRepository = get(),
        bucketListDetailDelegate = get<BucketListDetailContract> { detailParameters(bucketId) },
    )
}

private fun Scope.createBucketCreateViewModel(bucketId: String?): CreateBucketListViewModel {
    return CreateBucketListViewModel(
        listId = bucketId,
        bucketListRepository = get(),
    )
}

private fun Scope.createBucketOverviewViewModel(): BucketListOverviewViewModel {
    return BucketListOverviewViewModel(bucketListRepository = get())
}

private fun Scope.createBucketListViewModel(): BucketListViewModel {
    return BucketListViewModel(
        savedState = get(),
        userRepository = get()
    )
}

private fun Scope.createApiService(): BucketListApi {
    // Retrofit comes from the Koin graph, and create generates a BucketListApi implementation from
    // the interface's annotations.
    val retrofit = get<Retrofit>()
    return retrofit.create(BucketListApi::class.java)
}

private fun Scope.createStorage(): BucketPlaceDao {
    // Registered under the BucketPlaceDao type, so lookups resolve it by that interface rather
    // than by BucketListCacheImpl.
    return BucketListCacheImpl(defaultDispatcher = get<DispatcherProvider>().defaultDispatcher)
}

private fun Scope.createBucketRepository(): BucketListRepository {
    return BucketListRepositoryImpl(
        api = get(),
        cache = get(),
        userStore = get()
    )
}

private fun Scope.createBucketDetailSource(bucketId: String): BucketListDetailContract {
    return BucketListDetailStore(
        bucketListId = bucketId,
        bucketListRepository = get(),
        userRepository = get(),
        placeRepository = get()
    )
}

/**
 * All three helpers build the same one-value parameter list from bucketId. Only their names differ
 * by caller.
 */
private fun detailParameters(bucketId: String) = parametersOf(bucketId)

private fun sharedParameters(bucketId: String) = parametersOf(bucketId)

private fun mapParameters(bucketId: String) = parametersOf(bucketId)
