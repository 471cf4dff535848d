/*
 * Single-field Gson model that unwraps the "tvp_token" string from a response.
 */
package app.gohere.core.network.model.response

import com.google.gson.annotations.SerializedName

data class DtoTvpToken(@SerializedName("tvp_token") val tvpToken: String)
