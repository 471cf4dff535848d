package app.gohere.core

/**
 * Animations of the custom tab opened for web links.
 */
object CustomTabColors {
    val enter = android.R.anim.slide_in_left
    val hold = R.anim.hold
    val exit = android.R.anim.slide_out_right
}
