/*
 * Bucket list model holding its places and its owner.
 */
package app.gohere.core.model

import android.content.Context
import app.gohere.core.extensions.getStringByName

data class BucketList(
    val id: String,
    val name: String,
    val places: List<Place>,
    val user: BucketListUser
) {

    /**
     * Returns what getStringByName finds for name, or name itself when that is null.
     */
    fun getLocalizedName(context: Context): String {
        return context.getStringByName(name) ?: name
    }
}
