/*
 * Holds plural resource ids; these are read together with a count through getQuantityString.
 */
package app.gohere.core

/** Plural resources. */
object AppPlurals {
    @JvmField val bucket_list_places = R.plurals.bucket_list_places
    @JvmField val friendRequests = R.plurals.friendRequests
}
