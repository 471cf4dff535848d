/*
 * Parcelable place category whose icon URL is its image path and whose name is localized from its
 * slug.
 */
package app.gohere.core.model

import android.content.Context
import android.os.Parcelable
import app.gohere.core.R
import app.gohere.core.extensions.getStringByName
import app.gohere.core.network.ImagePathProvider
import kotlinx.parcelize.Parcelize
import java.util.UUID

@Parcelize
data class Category(
    val id: Int,
    val slug: String,
    val iconUrl: String
) : Parcelable, ImagePathProvider {

    fun getLocalizedName(context: Context): String {
        // Slug food looks up category_food; when that yields null, the other string is used.
        return context.getStringByName("category_$slug")
            ?: context.getString(R.string.other)
    }

    companion object {
        /**
         * Builds a standalone other category with a random id and an empty icon URL.
         */
        fun createOther(): Category = Category(
            generateRandomId(),
            "other",
            ""
        )

        private fun generateRandomId(): Int = UUID.randomUUID().hashCode()
    }

    override val imagePath: String?
        get() = iconUrl
}
