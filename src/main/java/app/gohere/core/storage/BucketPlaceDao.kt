/*
 * Reads stored bucket lists as flows of network DTO types and changes them with suspending writes.
 * observeBucketLists and observePlaces give summaries, and observeBucket gives a full list. The
 * two per-id flows are nullable. savePlace adds one place to several buckets at once.
 */
package app.gohere.core.storage

import app.gohere.core.network.model.BucketListDto
import app.gohere.core.network.model.BucketListInfoDto
import app.gohere.core.network.model.PlaceWithImageDto
import kotlinx.coroutines.flow.Flow

/**
 * Local store of bucket lists: the summaries with their places, and the full lists opened so far.
 */
interface BucketPlaceDao {

    fun observeBucketLists(): Flow<List<BucketListInfoDto>>

    fun observeBucket(bucketId: String): Flow<BucketListDto?>

    fun observePlaces(bucketId: String): Flow<BucketListInfoDto?>

    suspend fun saveBucket(bucket: BucketListDto)

    suspend fun savePlace(bucketIds: Set<String>, place: PlaceWithImageDto)

    suspend fun savePlaces(places: List<BucketListInfoDto>)

    suspend fun deleteBucket(bucketId: String)

    /**
     * Only the given place is removed from the given buckets; the buckets themselves stay.
     */
    suspend fun deletePlaces(bucketIds: Set<String>, placeId: String)

    /**
     * Takes a bucket id and a name, not a place.
     */
    suspend fun moveBucketPlace(bucketId: String, name: String)

    suspend fun clearAll()
}
