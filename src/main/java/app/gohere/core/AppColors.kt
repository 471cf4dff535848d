/*
 * Collects two array resource ids and four theme attribute ids; @JvmField turns each into a static
 * field that Java code can read directly.
 */
package app.gohere.core

/** Colour arrays (swipe-refresh schemes) and theme colour attributes. */
object AppColors {
    @JvmField val accent = R.array.accent
    @JvmField val swipeRefresh = R.array.swipeRefresh
    @JvmField val primary = R.attr.colorPrimary
    @JvmField val custom_tab_color = R.attr.custom_tab_color
    @JvmField val colorSaveIcon = R.attr.colorSaveIcon
    @JvmField val buttonApply = R.attr.buttonApply
}
