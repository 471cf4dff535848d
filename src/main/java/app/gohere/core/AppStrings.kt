package app.gohere.core

/** String resources read by the app. */
object AppStrings {
    @JvmField val BOOK_NOW = R.string.BOOK_NOW
    @JvmField val BUY_NOW = R.string.BUY_NOW
    @JvmField val GET_STARTED = R.string.GET_STARTED
    @JvmField val LEARN_MORE = R.string.LEARN_MORE
    @JvmField val LOCALS = R.string.LOCALS
    @JvmField val MORE_TIPS = R.string.MORE_TIPS
    @JvmField val ORDER_NOW = R.string.ORDER_NOW
    @JvmField val TRY_NOW = R.string.TRY_NOW
    @JvmField val VISIT_NOW = R.string.VISIT_NOW
    @JvmField val closed = R.string.closed
    @JvmField val noAppFound = R.string.noAppFound
    @JvmField val openNow = R.string.openNow
    @JvmField val opensAt = R.string.opensAt
    @JvmField val openUntil = R.string.openUntil
}
