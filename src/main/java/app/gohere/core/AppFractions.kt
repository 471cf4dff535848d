/*
 * Holds a fraction resource id; Resources.getFraction turns such an id into a float.
 */
package app.gohere.core

/** Fractions. */
object AppFractions {
    @JvmField val HEADER_ASPECT = R.fraction.header_aspect
}
