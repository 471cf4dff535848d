/*
 * Suspending calls for bucket lists: list all, fetch one, create, rename, delete, remove a place
 * and submit a place action. List and place ids are strings placed into the path. Both delete
 * calls are typed as retrofit2.J wrapping kotlin.J, while submitPlaceAction uses kotlin.J
 * directly.
 */
package app.gohere.core.network;

import app.gohere.core.network.model.BucketListDto;
import app.gohere.core.network.model.BucketListInfoDto;
import app.gohere.core.network.model.BucketListsPlaceActionDto;
import app.gohere.core.network.model.CreateBucketListDto;
import app.gohere.core.network.model.NameDto;

import java.util.List;

import kotlin.coroutines.Continuation;

import retrofit2.J;
import retrofit2.http.s;

public interface BucketListApi {
    @retrofit2.http.b("bucket-lists/{id}/")
    Object deleteBucketList(@s("id") String id, Continuation<? super J<kotlin.J>> continuation);

    @retrofit2.http.f("bucket-lists/{id}/")
    Object getBucketList(@s("id") String id, Continuation<? super BucketListDto> continuation);

    /**
     * Resolves to BucketListInfoDto items, whereas getBucketList returns BucketListDto for a
     * single id.
     */
    @retrofit2.http.f("bucket-lists/")
    Object getBucketLists(Continuation<? super List<BucketListInfoDto>> continuation);

    @retrofit2.http.o("bucket-lists/")
    Object createBucketList(@retrofit2.http.a CreateBucketListDto createBucketListDto, Continuation<? super BucketListInfoDto> continuation);

    /**
     * Sends only a NameDto alongside the path id, and resolves to a BucketListInfoDto, as create
     * does.
     */
    @retrofit2.http.p("bucket-lists/{id}/")
    Object updateBucketList(@s("id") String id, @retrofit2.http.a NameDto nameDto, Continuation<? super BucketListInfoDto> continuation);

    /**
     * Both ids go in the path, the list id first and then the place id.
     */
    @retrofit2.http.b("bucket-lists/{id}/place/{placeId}/")
    Object removePlaceFromBucketList(@s("id") String id, @s("placeId") String placeId, Continuation<? super J<kotlin.J>> continuation);

    /**
     * Unlike the other writes, this path carries no id, so the DTO alone must identify the list
     * and place.
     */
    @retrofit2.http.o("bucket-lists/action-requests/")
    Object submitPlaceAction(@retrofit2.http.a BucketListsPlaceActionDto bucketListsPlaceActionDto, Continuation<? super kotlin.J> continuation);
}
