/*
 * Retrofit interface that fetches one ArticleDto by a numeric id placed into the path.
 */
package app.gohere.core.network;

import app.gohere.core.network.model.ArticleDto;

import kotlin.coroutines.Continuation;

import retrofit2.http.s;

public interface ArticleApi {
    @retrofit2.http.f("articles/{id}/")
    Object getArticle(@s("id") long id, Continuation<? super ArticleDto> continuation);
}
