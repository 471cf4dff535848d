/*
 * Launch options: where authentication leads, plus an optional route where null opens the landing
 * screen.
 */
package app.gohere.core.ui.authentication

import app.gohere.core.model.AuthType

data class AuthenticationConfig(
    val target: AuthenticationTarget = AuthenticationTarget.DEFAULT,
    val authRoute: AuthType? = null,
)
