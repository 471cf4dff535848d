/*
 * Declares a single Retrofit GET whose reply is parsed into DtoBootstrap.
 */
package app.gohere.core.network

import app.gohere.core.network.model.response.DtoBootstrap
import retrofit2.http.GET

/**
 * Fetches the bootstrap payload; it takes no parameters.
 */
interface BootstrapApi {
    @GET("bootstrap/")
    suspend fun getBootstrap(): DtoBootstrap
}
