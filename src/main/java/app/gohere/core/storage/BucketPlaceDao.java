/*
 * Storage contract for bucket lists and places: three observe methods return a
 * kotlinx.coroutines.flow.g, either unkeyed or keyed by a bucket id, and every other method takes
 * a Continuation and returns Object, the calling shape of Kotlin suspend functions.
 */
package app.gohere.core.storage;

import app.gohere.core.network.model.BucketListDto;
import app.gohere.core.network.model.PlaceWithImageDto;

import java.util.List;
import java.util.Set;

import kotlin.coroutines.Continuation;

public interface BucketPlaceDao {

    kotlinx.coroutines.flow.g observeBucketLists();

    kotlinx.coroutines.flow.g observeBucket(String bucketId);

    kotlinx.coroutines.flow.g observePlaces(String bucketId);

    Object saveBucket(BucketListDto bucket, Continuation continuation);

    Object savePlace(Set bucketIds, PlaceWithImageDto place, Continuation continuation);

    Object savePlaces(List places, Continuation continuation);

    Object deleteBucket(String bucketId, Continuation continuation);

    Object deletePlaces(Set placeIds, String bucketId, Continuation continuation);

    Object moveBucketPlace(String placeId, String bucketId, Continuation continuation);

    Object clearAll(Continuation continuation);
}
