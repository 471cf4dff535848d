/*
 * Gson maps the advertorial JSON onto these properties by the keys in SerializedName. Only id is
 * required; images, title, subtitle, target URL and CTA label are all nullable.
 */
package app.gohere.core.network.model

import app.gohere.core.network.model.response.DtoImage
import com.google.gson.annotations.SerializedName

data class AdvertorialDto(
    @SerializedName("id") val id: Long,
    @SerializedName("images") val images: List<DtoImage>?,
    @SerializedName("title") val title: String?,
    @SerializedName("subtitle") val subtitle: String?,
    @SerializedName("target_url") val targetUrl: String?,
    @SerializedName("cta_button") val ctaButton: String?
)
