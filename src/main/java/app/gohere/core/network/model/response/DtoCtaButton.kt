/*
 * Lists the call-to-action button kinds. Gson matches them by constant name, so an unknown string
 * reads as null.
 */
package app.gohere.core.network.model.response

enum class DtoCtaButton {
    CTA_GET_STARTED,
    CTA_LEARN_MORE,
    CTA_TRY_NOW,
    CTA_BOOK_NOW,
    CTA_ORDER_NOW,
    CTA_BUY_NOW,
    CTA_VISIT_NOW,
    CTA_MORE_TIPS,
}
