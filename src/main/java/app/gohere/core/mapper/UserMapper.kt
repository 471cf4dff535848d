/*
 * Converts the two network user shapes into the one domain User. Top-level fields are copied
 * directly, and the avatar and other profile fields come from each DTO's profile object.
 */
package app.gohere.core.mapper

import app.gohere.core.model.User
import app.gohere.core.network.model.UserExtendedDto
import app.gohere.core.network.model.response.DtoUser

/**
 * The avatar, hometown, biography and privacy flag come from the nested profile.
 */
fun DtoUser.toUser(): User =
    User(
        id = id,
        email = email,
        phoneNumber = phoneNumber,
        firstName = firstName,
        lastName = lastName,
        avatarUrl = profile.avatar,
        hometown = profile.hometown,
        biography = profile.biography,
        isPrivate = profile.isPrivate,
    )

/**
 * Uses the same field mapping as toUser, but for the extended DTO, so a field added to User must
 * be added in both.
 */
fun UserExtendedDto.toUserExtended(): User =
    User(
        id = id,
        email = email,
        phoneNumber = phoneNumber,
        firstName = firstName,
        lastName = lastName,
        avatarUrl = profile.avatar,
        hometown = profile.hometown,
        biography = profile.biography,
        isPrivate = profile.isPrivate,
    )
