/*
 * Gson envelope for an offset-paginated list, exposing the offset query parameter of the next and
 * previous page URLs; results itself may be null. Unreadable offsets are treated differently:
 * previousOffset falls back to 0, while nextOffset gives null.
 */
package app.gohere.core.network.model.response

import android.net.Uri
import com.google.gson.annotations.SerializedName

data class DtoPagedResponse<T>(
    @SerializedName(value = "count") val count: Int,
    @SerializedName(value = "next") val next: String?,
    @SerializedName(value = "previous") val previous: String?,
    @SerializedName(value = "results") val results: List<T>?
) {
    /**
     * Example: a previous URL ending in ?offset=20 gives 20, a previous URL with no offset
     * parameter gives 0, and a null previous gives null.
     */
    val previousOffset: Int? get() {
        var offsetResult: Int? = null

        if (previous != null) {
            // A previous page without a readable offset is the first page
            offsetResult = 0

            val prevUri = Uri.parse(previous)
            if (prevUri != null) {
                val prevOffset = prevUri.getQueryParameter(OFFSET)
                if (prevOffset != null) {
                    val parsedOffset = prevOffset.toIntOrNull()
                    if (parsedOffset != null) {
                        offsetResult = parsedOffset
                    }
                }
            }
        }

        return offsetResult
    }

    /**
     * Null when there is no next URL or when its offset is missing or not an integer, as with
     * ?offset=abc.
     */
    val nextOffset: Int? get() {
        if (next != null) {
            val nextUri = Uri.parse(next)
            if (nextUri != null) {
                val nextOffset = nextUri.getQueryParameter(OFFSET)
                if (nextOffset != null) {
                    return nextOffset.toIntOrNull()
                }
            }
        }
        return null
    }

    companion object {
        private const val OFFSET = "offset"
    }
}
