package app.gohere.core

object AppDrawables {
    val BACK_ICON = R.drawable.ic_back
    val CLOSE_ICON = R.drawable.ic_close
    val icError = R.drawable.ic_error
    val icNoResults = R.drawable.ic_no_results
    val ic_alert = R.drawable.ic_alert
    val ic_place_saved = R.drawable.ic_place_saved
    val ic_place_unsaved = R.drawable.ic_place_unsaved
    val iconClear = R.drawable.ic_clear
    val iconFilterFill = R.drawable.ic_filter
    val star = R.drawable.ic_star
    val starHalf = R.drawable.ic_star_half
    val starOutline = R.drawable.ic_star_outline
}
