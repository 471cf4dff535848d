/*
 * Holds one dimension resource id as a static field for Java callers.
 */
package app.gohere.core

/** Avatar size of a review card. */
object AppDimen {
    @JvmField val d = R.dimen.review_avatar_size
}
