package app.gohere.core

/** Animations of custom tabs (enter, hold, exit) and of navigation to full-screen destinations. */
object CustomTabColors {
    @JvmField val enter = android.R.anim.slide_in_left
    @JvmField val hold = R.anim.hold
    @JvmField val exit = android.R.anim.slide_out_right
    @JvmField val enterAnimation = R.anim.slide_up
    @JvmField val exitAnimation = R.anim.slide_down
}
