/*
 * Gson-mapped article whose JSON key image fills imagePath. Content is required, while the target
 * URL and structured CTA button are optional.
 */
package app.gohere.core.network.model

import app.gohere.core.network.model.response.DtoCtaButton
import com.google.gson.annotations.SerializedName

data class ArticleDto(
    @SerializedName("id") val id: Long,
    @SerializedName("image") val imagePath: String,
    @SerializedName("content") val content: String,
    @SerializedName("target_url") val targetUrl: String?,
    @SerializedName("cta_button") val ctaButton: DtoCtaButton?
)
