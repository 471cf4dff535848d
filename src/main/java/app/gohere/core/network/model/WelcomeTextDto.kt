/*
 * Holds the welcome text, read from the welcome_text JSON field.
 */
package app.gohere.core.network.model

import com.google.gson.annotations.SerializedName

data class WelcomeTextDto(
    @SerializedName("welcome_text") val welcomeText: String,
)
