/*
 * Holds animation resource ids, not colours, as static fields. enterAnimation and exitAnimation
 * point at the slide_up and slide_down animations.
 */
package app.gohere.core

/** Animations of custom tabs (enter, hold, exit) and of navigation to full-screen destinations. */
object CustomTabColors {
    @JvmField val enter = R.anim.enter
    @JvmField val hold = R.anim.hold
    @JvmField val exit = R.anim.exit
    @JvmField val enterAnimation = R.anim.slide_up
    @JvmField val exitAnimation = R.anim.slide_down
}
