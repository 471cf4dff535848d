/*
 * Gson response model pairing a user with the kind and status of a connection, each read from its
 * same-named JSON key.
 */
package app.gohere.core.network.model.response

import app.gohere.core.network.model.ConnectionKindDto
import app.gohere.core.network.model.ConnectionStatusDto
import com.google.gson.annotations.SerializedName

data class DtoConnection(
    @SerializedName(value = "user") val user: DtoUser,
    @SerializedName(value = "kind") val kind: ConnectionKindDto,
    @SerializedName(value = "status") val status: ConnectionStatusDto
)
