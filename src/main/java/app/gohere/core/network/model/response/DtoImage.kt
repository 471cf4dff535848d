/*
 * Gson image model whose path is also exposed as imagePath to satisfy ImagePathProvider; id may be
 * null.
 */
package app.gohere.core.network.model.response

import app.gohere.core.network.ImagePathProvider
import com.google.gson.annotations.SerializedName

data class DtoImage(
    @SerializedName(value = "id") val id: String?,
    @SerializedName(value = "path") val path: String
) : ImagePathProvider {

    override val imagePath: String
        get() = path
}
