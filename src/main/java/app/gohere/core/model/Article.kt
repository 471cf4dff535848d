/*
 * Article model: image, text, and an optional target URL with a call-to-action string resource.
 */
package app.gohere.core.model

import androidx.annotation.StringRes

data class Article(
    val id: Long,
    val image: Image,
    val content: String,
    val targetUrl: String?,
    @StringRes val ctaStringIdentifier: Int?
) {
    companion object {
        /**
         * Fixed sample with no target URL and no call-to-action string.
         */
        val SAMPLE = Article(
            1L,
            Image(url = "https://placeholder.example/404", ratio = 1.0),
            "Lorem ipsum dolor sit amet consectetur",
            null,
            null
        )
    }
}
