/*
 * Request body that adds or removes one place across several bucket lists at once, selected by the
 * action string.
 */
package app.gohere.core.network.model

import com.google.gson.annotations.SerializedName

data class BucketListsPlaceActionDto(
    @SerializedName("place")
    val placeId: String,
    @SerializedName("bucket_list_ids")
    val bucketListIds: Set<String>,
    @SerializedName("action")
    val action: String
) {
    /**
     * action is a plain String, so callers must pass one of these constants; removal is sent as
     * delete.
     */
    companion object {
        const val ADD_ACTION = "add"
        const val REMOVE_ACTION = "delete"
    }
}
