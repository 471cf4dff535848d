package app.gohere.core

object AppColors {
    val custom_tab_color = R.attr.custom_tab_color
}
