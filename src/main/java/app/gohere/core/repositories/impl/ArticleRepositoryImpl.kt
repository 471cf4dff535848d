/*
 * Fetches an article by id from the network API and maps it to the Article model. The outcome is
 * returned as a Result, with an error message that names the requested id.
 */
package app.gohere.core.repositories.impl

import app.gohere.core.extensions.suspendRunCatching
import app.gohere.core.mapper.toArticleModel
import app.gohere.core.model.Article
import app.gohere.core.network.ArticleApi
import app.gohere.core.repositories.ArticleRepository

class ArticleRepositoryImpl(
    private val articleApi: ArticleApi
) : ArticleRepository {
    override suspend fun fetchArticle(id: Long): Result<Article> {
        return suspendRunCatching("An error occurred while retrieving an article with id: $id") {
            articleApi.getArticle(id).toArticleModel()
        }
    }
}
