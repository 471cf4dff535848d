/*
 * Gson request body importing a place by lookup id; providerId is 1 unless the caller passes
 * another value.
 */
package app.gohere.core.network.model.request

import com.google.gson.annotations.SerializedName

data class DtoImportPlace(
    @SerializedName("lookup_id") val lookupId: String,
    @SerializedName("provider_id") val providerId: Int = 1
)
