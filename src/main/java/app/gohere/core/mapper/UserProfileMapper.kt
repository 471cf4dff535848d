/*
 * Builds two models from the same extended user DTO. UserExtended wraps the user with follower,
 * following and review counts, while OwnProfile adds email, phone number, names and a nested
 * profile.
 */
package app.gohere.core.mapper

import app.gohere.core.model.OwnProfile
import app.gohere.core.model.ImageSource
import app.gohere.core.model.UserExtended
import app.gohere.core.model.UserProfile
import app.gohere.core.network.model.UserExtendedDto
import app.gohere.core.network.model.UserProfileDto

/**
 * A null path becomes ImageSource.NoImage; any other value becomes ImagePath.
 */
private fun toAvatarModel(path: String?): ImageSource =
    if (path == null) ImageSource.NoImage else ImageSource.ImagePath(path)

private fun toUserProfileModel(dtoUserProfile: UserProfileDto): UserProfile =
    UserProfile(
        avatar = toAvatarModel(dtoUserProfile.avatar),
        hometown = dtoUserProfile.hometown,
        isPrivate = dtoUserProfile.isPrivate,
        biography = dtoUserProfile.biography
    )

/**
 * The user part comes from toUserExtended on the same DTO, and the three counts are copied beside
 * it.
 */
fun UserExtendedDto.toUserExtendedModel(): UserExtended =
    UserExtended(
        user = toUserExtended(),
        followersCount = followersCount,
        followingCount = followingCount,
        reviewCount = reviewCount
    )

/**
 * This copies the same counts as toUserExtendedModel, and the profile goes through
 * toUserProfileModel, so the avatar arrives as an ImageSource.
 */
fun UserExtendedDto.toUserDetailModel(): OwnProfile =
    OwnProfile(
        id = id,
        email = email,
        phoneNumber = phoneNumber,
        firstName = firstName,
        lastName = lastName,
        profile = toUserProfileModel(profile),
        followersCount = followersCount,
        followingCount = followingCount,
        reviewCount = reviewCount
    )
