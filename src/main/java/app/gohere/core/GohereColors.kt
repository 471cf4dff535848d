/*
 * Holds one colour resource id as a static field, not a resolved colour value.
 */
package app.gohere.core

/** Colour resources read by Compose code. */
object GohereColors {
    @JvmField val primary = R.color.primary
}
