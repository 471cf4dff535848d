/*
 * Turns a place's affiliate data from the network into an AffiliateInfo whose call-to-action label
 * is a string id from AppStrings. The label comes from the explicit CTA button when one is set,
 * otherwise from the affiliate type, otherwise a fixed default.
 */
package app.gohere.core.mapper

import app.gohere.core.AppStrings
import app.gohere.core.model.AffiliateInfo
import app.gohere.core.network.model.response.DtoCtaButton
import app.gohere.core.network.model.response.DtoPlaceAffiliate

/**
 * "getyourguide" and "booking" share BOOK_NOW; "tiqets" and every unlisted type give ORDER_NOW.
 */
private fun affiliateTypeToResId(type: String): Int =
    when (type) {
        "getyourguide",
        "booking" -> AppStrings.BOOK_NOW
        "locals" -> AppStrings.LOCALS
        "tiqets" -> AppStrings.ORDER_NOW
        else -> AppStrings.ORDER_NOW
    }

/**
 * The when covers every enum value, so a new DtoCtaButton value fails to compile until it gets a
 * label here.
 */
fun DtoCtaButton.ctaButtonToResId(): Int =
    when (this) {
        DtoCtaButton.CTA_GET_STARTED -> AppStrings.GET_STARTED
        DtoCtaButton.CTA_LEARN_MORE -> AppStrings.LEARN_MORE
        DtoCtaButton.CTA_TRY_NOW -> AppStrings.TRY_NOW
        DtoCtaButton.CTA_BOOK_NOW -> AppStrings.BOOK_NOW
        DtoCtaButton.CTA_ORDER_NOW -> AppStrings.ORDER_NOW
        DtoCtaButton.CTA_BUY_NOW -> AppStrings.BUY_NOW
        DtoCtaButton.CTA_VISIT_NOW -> AppStrings.VISIT_NOW
        DtoCtaButton.CTA_MORE_TIPS -> AppStrings.MORE_TIPS
    }

fun DtoPlaceAffiliate.toAffiliateModel(): AffiliateInfo {
    // A non-null ctaButton wins even when type is also set; with neither, the label is VISIT_NOW.
    val ctaStringId = when {
        ctaButton != null -> ctaButton.ctaButtonToResId()
        type != null -> affiliateTypeToResId(type)
        else -> AppStrings.VISIT_NOW
    }
    return AffiliateInfo(
        type = type,
        url = actionUrl,
        ctaResId = ctaStringId,
    )
}
