/*
 * Loads one article by numeric id, and getArticle forwards to fetchArticle.
 */
package app.gohere.core.repositories

import app.gohere.core.model.Article

interface ArticleRepository {
    suspend fun fetchArticle(id: Long): Result<Article>

    suspend fun getArticle(id: Long): Result<Article> = fetchArticle(id)
}
