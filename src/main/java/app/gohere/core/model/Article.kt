package app.gohere.core.model

import androidx.annotation.StringRes

internal data class Article(
    val id: Long,
    val image: Image,
    val content: String,
    val targetUrl: String?,
    @StringRes val ctaStringIdentifier: Int?
) {
    companion object {
        /**
         * Fixed placeholder article with no target URL and no CTA, usable as sample data.
         */
        val SAMPLE = Article(
            1L,
            Image(null, "https://placeholder.example/404", 1.0, 1, null),
            "Lorem ipsum dolor sit amet consectetur",
            null,
            null
        )
    }
}
