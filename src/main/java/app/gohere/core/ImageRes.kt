/*
 * Holds a single colour resource id, not an image, as a static field.
 */
package app.gohere.core

/** Colour of the Facebook button. */
object ImageRes {
    @JvmField val facebookColor = R.color.facebookColor
}
