/*
 * Declares one Retrofit GET: the id fills the path, and the body is parsed as ArticleDto.
 */
package app.gohere.core.network

import app.gohere.core.network.model.ArticleDto
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Fetches a single article by its numeric id.
 */
interface ArticleApi {
    @GET("articles/{id}/")
    suspend fun getArticle(@Path("id") id: Long): ArticleDto
}
