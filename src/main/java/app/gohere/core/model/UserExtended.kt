/*
 * Adds follower, following and review counts to a User, and isCountHidden is true only when both
 * follow counts are null.
 */
package app.gohere.core.model

import app.gohere.core.network.ImagePathProvider

data class UserExtended(
    val user: User,
    val followersCount: Int?,
    val followingCount: Int?,
    val reviewCount: Int
) : ImagePathProvider {

    val isCountHidden = followersCount == null && followingCount == null

    override val imagePath: String?
        get() = user.avatarUrl
}
