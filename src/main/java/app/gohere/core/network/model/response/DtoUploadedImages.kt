/*
 * Gson model for an upload response that lists the returned images as DtoImage entries.
 */
package app.gohere.core.network.model.response

import com.google.gson.annotations.SerializedName

data class DtoUploadedImages(@SerializedName("images") val images: List<DtoImage>)
