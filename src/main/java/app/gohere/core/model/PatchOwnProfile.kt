/*
 * Carries optional profile edits. When avatarUri is set, it also builds a multipart avatar upload
 * part from it.
 */
package app.gohere.core.model

import android.content.ContentResolver
import android.net.Uri
import app.gohere.core.network.UriRequestBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody

data class PatchOwnProfile(
    val firstName: String? = null,
    val lastName: String? = null,
    val hometown: String? = null,
    val email: String? = null,
    val phone: String? = null,
    val isPrivate: Boolean? = null,
    val biography: String? = null,
    private val contentResolver: ContentResolver,
    val avatarUri: String? = null
) {
    val avatarPart = avatarUri?.let {
        return@let MultipartBody.Part.createFormData(
            name = "profile.avatar",
            filename = "avatar.jpg",
            UriRequestBody(
                mediaType = "image/*".toMediaType(),
                contentResolver = contentResolver,
                uri = Uri.parse(it)
            )
        )
    }
}
