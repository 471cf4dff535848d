/*
 * Holds style resource ids as static fields. countLabelStyle and countValueStyle are aliases of
 * the two profile stat styles, so each pair names a single resource.
 */
package app.gohere.core

/** Styles and themes read by the app. */
object AppStyles {
    @JvmField val DIALOG = R.style.Theme_GoHere_Dialog
    @JvmField val SavePlaceDialogTheme = R.style.SavePlaceDialogTheme
    @JvmField val TextAppearance_ProfileStatCount = R.style.TextAppearance_ProfileStatCount
    @JvmField val TextAppearance_ProfileStatLabel = R.style.TextAppearance_ProfileStatLabel
    @JvmField val countLabelStyle = R.style.TextAppearance_ProfileStatLabel
    @JvmField val countValueStyle = R.style.TextAppearance_ProfileStatCount
}
