/*
 * Suspending Retrofit GET that loads one advertorial, by its Long id, as an AdvertorialDto.
 */
package app.gohere.core.network

import app.gohere.core.network.model.AdvertorialDto
import retrofit2.http.GET
import retrofit2.http.Path

interface AdvertorialApi {
    @GET("advertorials/{id}/")
    suspend fun getAdvertorial(@Path("id") id: Long): AdvertorialDto
}
