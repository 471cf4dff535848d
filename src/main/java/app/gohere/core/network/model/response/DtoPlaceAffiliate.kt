/*
 * Gson response model for a place's affiliate entry; the JSON key "kind" fills the type property,
 * and the button is optional.
 */
package app.gohere.core.network.model.response

import com.google.gson.annotations.SerializedName

data class DtoPlaceAffiliate(
	@SerializedName("kind") val type: String?,
	@SerializedName("cta_button") val ctaButton: DtoCtaButton?,
	@SerializedName("action_url") val actionUrl: String

)
