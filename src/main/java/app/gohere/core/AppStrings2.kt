package app.gohere.core

/** Dimension resources read by the place detail and review screens. */
object AppStrings2 {
    @JvmField val iconSize = R.dimen.iconSize
    @JvmField val imageSpacing = R.dimen.imageSpacing
}
