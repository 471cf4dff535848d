/*
 * Retrofit interface that fetches one AdvertorialDto by a numeric id placed into the path.
 */
package app.gohere.core.network;

import app.gohere.core.network.model.AdvertorialDto;

import kotlin.coroutines.Continuation;

import retrofit2.http.s;

public interface AdvertorialApi {
    @retrofit2.http.f("advertorials/{id}/")
    Object getAdvertorial(@s("id") long id, Continuation<? super AdvertorialDto> continuation);
}
