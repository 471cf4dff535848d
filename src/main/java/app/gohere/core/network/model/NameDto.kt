/*
 * Gson-mapped holder for a single JSON "name" string.
 */
package app.gohere.core.network.model

import com.google.gson.annotations.SerializedName

data class NameDto(
    @SerializedName("name")
    val name: String
)
