/*
 * Keeps bucket lists in step between the remote API and the local cache. observeBucketLists loads
 * every list from the network into the cache once, then streams cache contents; invalidate resets
 * that so the next collection loads again. Each change is sent to the API first and then applied
 * to the cache, with the outcome wrapped by suspendRunCatching into a Result.
 */
package app.gohere.core.repositories.impl

import app.gohere.core.extensions.suspendRunCatching
import app.gohere.core.mapper.toBucketListInfoModel
import app.gohere.core.mapper.toBucketListModel
import app.gohere.core.mapper.toPlaceWithImageDto
import app.gohere.core.model.BucketList
import app.gohere.core.model.BucketListInfo
import app.gohere.core.model.PlaceWithImage
import app.gohere.core.model.exception.AccessDeniedException
import app.gohere.core.network.BucketListApi
import app.gohere.core.network.exceptions.ApiException
import app.gohere.core.network.model.BucketListsPlaceActionDto
import app.gohere.core.network.model.CreateBucketListDto
import app.gohere.core.network.model.NameDto
import app.gohere.core.repositories.BucketListRepository
import app.gohere.core.storage.BucketPlaceDao
import app.gohere.core.storage.UserDataRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import timber.log.Timber

class BucketListRepositoryImpl(
    private val api: BucketListApi,
    private val cache: BucketPlaceDao,
    private val userStore: UserDataRepository
) : BucketListRepository {
    // The remote bucket lists are fetched into the cache only once until invalidate() is called
    private var bucketListsLoaded = false
    /**
     * The check runs on each collection. If getBucketLists or savePlaces throws, the flag stays
     * false, so the next collection tries the network again.
     */
    override fun observeBucketLists(): Flow<List<BucketListInfo>> = flow {
        if (!bucketListsLoaded) {
            val bucketLists = api.getBucketLists()
            cache.savePlaces(bucketLists)
            bucketListsLoaded = true
        }
        emitAll(cache.observeBucketLists().map { it.map { it.toBucketListInfoModel() } })
    }.catch { e ->
        Timber.e(e, "An error occurred while retrieving bucket lists")
        // Rethrown after logging so collectors still receive the failure.
        throw e
    }

    override fun observeBucketDetails(id: String): Flow<BucketList> =
        flow {
            // A null emission means the bucket is not cached yet, so it is fetched from the API
            // instead. It is cached only when its owner is the current user; other users' lists
            // are fetched again on every null emission.
            cache.observeBucket(id).collect {
                emit(
                    it ?: api.getBucketList(id).also { response ->
                        if (response.user.id == userStore.userIdFlow.first()) {
                            cache.saveBucket(response)
                        }
                    }
                )
            }
        }.map { it.toBucketListModel() }
            .catch { e ->
                Timber.e(e, "An error occurred while retrieving details of bucket list $id")
                // This catch also covers failures in the map above. An ApiException becomes
                // AccessDeniedException; other errors pass through unchanged. distinctUntilChanged
                // then drops a model equal to the previous one.
                when (e) {
                    is ApiException -> throw AccessDeniedException()
                    else -> throw e
                }
            }
            .distinctUntilChanged()//skip consecutive duplicates

    /**
     * Both steps are needed: clearing alone would leave the flag true, and observeBucketLists
     * would then stream an empty cache without fetching.
     */
    override suspend fun invalidate() {
        bucketListsLoaded = false
        cache.clearAll()
    }

    /**
     * The API call runs first, so if it throws, the cache keeps the old name.
     */
    override suspend fun updateBucketList(id: String, name: String): Result<Unit> =
        suspendRunCatching("An error occurred while updating bucket list $id") {
            api.updateBucketList(id, NameDto(name))
            cache.moveBucketPlace(id, name)
        }

    override suspend fun removePlaceFromBucketLists(bucketListIds: Set<String>, placeId: String): Result<Unit> =
        suspendRunCatching("An error occurred while removing place $placeId to multiple bucket lists") {
            // A single request removes the place from every given list, and the cache is then
            // updated for the same set.
            api.submitPlaceAction(BucketListsPlaceActionDto(placeId, bucketListIds, "delete"))
            cache.deletePlaces(bucketListIds, placeId)
        }

    override suspend fun removePlaceFromBucketList(id: String, placeId: String): Result<Unit> {
        return suspendRunCatching("An error occurred while removing place $placeId from bucket list $id") {
            api.removePlaceFromBucketList(id, placeId)
            cache.deletePlaces(setOf(id), placeId)
        }
    }

    override suspend fun deleteBucketList(id: String): Result<Unit> {
        return suspendRunCatching("An error occurred while deleting bucket list $id") {
            api.deleteBucketList(id = id)
            cache.deleteBucket(id)
        }
    }

    override suspend fun createBucketList(name: String, places: Set<String>): Result<String> =
        suspendRunCatching("An error occurred while creating bucket list") {
            val response = api.createBucketList(CreateBucketListDto(name, places))
            // Every list is fetched again instead of inserting the new one locally, so the cache
            // holds what the server stored; the new list's id is returned.
            cache.savePlaces(api.getBucketLists())
            response.id
        }

    override suspend fun addPlaceToBucketLists(bucketListIds: Set<String>, place: PlaceWithImage): Result<Unit> {
        return suspendRunCatching("An error occurred while adding place ${place.id} to multiple bucket lists") {
            api.submitPlaceAction(BucketListsPlaceActionDto(place.id, bucketListIds, "add"))
            // After the API accepts the change, the place is saved under each chosen list id.
            cache.savePlace(bucketListIds, place.toPlaceWithImageDto())
        }
    }

    /**
     * Reads only the cache and never calls the network, so it emits null until that list has been
     * cached.
     */
    override fun observeBucketList(id: String): Flow<BucketListInfo?> =
        cache
            .observePlaces(id)
            .map { it?.toBucketListInfoModel() }.distinctUntilChanged()

}
