/*
 * Holds two font resource ids as static fields for Java callers.
 */
package app.gohere.core

/** Fonts of the opening-hours list. */
object AppFonts {
    @JvmField val highlight = R.font.highlight
    @JvmField val regular = R.font.regular
}
