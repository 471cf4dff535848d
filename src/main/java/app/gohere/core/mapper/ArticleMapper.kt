/*
 * Maps an article DTO to Article, always with image ratio 1.0 and a CTA label id only when a
 * button is present.
 */
package app.gohere.core.mapper

import app.gohere.core.model.Article
import app.gohere.core.model.Image
import app.gohere.core.network.model.ArticleDto

fun ArticleDto.toArticleModel(): Article =
    Article(
        id = id,
        content = content,
        image = Image(url = imagePath, ratio = 1.0),
        targetUrl = targetUrl,
        ctaStringIdentifier = ctaButton?.ctaButtonToResId(),
    )
