/*
 * Exposes bucket lists as flows of summaries, full lists and single summaries, plus suspending
 * writes that return a Result. Many default methods only forward to these under other names, so
 * several aliases share one stream: bucketListFlow, bucketLists, getBucketLists and getSavedLists
 * all return observeBucketLists().
 */
package app.gohere.core.repositories

import app.gohere.core.model.BucketList
import app.gohere.core.model.BucketListInfo
import app.gohere.core.model.PlaceWithImage
import kotlinx.coroutines.flow.Flow

interface BucketListRepository {
    fun observeBucketLists(): Flow<List<BucketListInfo>>

    fun observeBucketDetails(id: String): Flow<BucketList>

    fun observeBucketList(id: String): Flow<BucketListInfo?>

    suspend fun invalidate()

    suspend fun createBucketList(name: String, places: Set<String>): Result<String>

    suspend fun updateBucketList(id: String, name: String): Result<Unit>

    suspend fun deleteBucketList(id: String): Result<Unit>

    /**
     * Takes a set of list ids, so one call can add the place to several lists.
     */
    suspend fun addPlaceToBucketLists(bucketListIds: Set<String>, place: PlaceWithImage): Result<Unit>

    suspend fun removePlaceFromBucketLists(bucketListIds: Set<String>, placeId: String): Result<Unit>

    suspend fun removePlaceFromBucketList(id: String, placeId: String): Result<Unit>

    fun bucketListFlow() = observeBucketLists()

    fun bucketLists() = observeBucketLists()

    fun getBucketLists() = observeBucketLists()

    fun getSavedLists() = observeBucketLists()

    fun getBucketList(id: String) = observeBucketDetails(id)

    fun getBucket(id: String) = observeBucketDetails(id)

    /**
     * Creates a list with no places, because the places set passed on is always empty.
     */
    suspend fun create(name: String) = createBucketList(name, emptySet())

    suspend fun update(listId: String, name: String) = updateBucketList(listId, name)

    suspend fun addToBucketLists(ids: Set<String>, placeWithImage: PlaceWithImage) = addPlaceToBucketLists(ids, placeWithImage)

    suspend fun removeFromBucketLists(ids: Set<String>, placeId: String) = removePlaceFromBucketLists(ids, placeId)

    /** Called from the bucket list detail's remove dialog: takes the place off that list. */
    suspend fun savePlace(bucketListId: String, placeId: String) = removePlaceFromBucketList(bucketListId, placeId)

    /**
     * Only forwards to invalidate(); this default deletes no list itself.
     */
    suspend fun clear() = invalidate()
}
