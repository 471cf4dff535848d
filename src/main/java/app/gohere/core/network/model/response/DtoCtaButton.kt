package app.gohere.core.network.model.response

import com.google.gson.annotations.SerializedName

enum class DtoCtaButton {
    @SerializedName("get_started") CTA_GET_STARTED,
    @SerializedName("learn_more") CTA_LEARN_MORE,
    @SerializedName("try_now") CTA_TRY_NOW,
    @SerializedName("book_now") CTA_BOOK_NOW,
    @SerializedName("order_now") CTA_ORDER_NOW,
    @SerializedName("buy_now") CTA_BUY_NOW,
    @SerializedName("visit_now") CTA_VISIT_NOW,
    @SerializedName("more_tips") CTA_MORE_TIPS,
}
