/*
 * Maps bucket-list DTOs to models. The full list converts each place through toPlaceModel and
 * condenses its owner into a BucketListUser, while the info variant keeps only each place's id and
 * image.
 */
package app.gohere.core.mapper

import app.gohere.core.model.BucketList
import app.gohere.core.model.BucketListInfo
import app.gohere.core.model.BucketListUser
import app.gohere.core.model.PlaceWithImage
import app.gohere.core.network.model.BucketListDto
import app.gohere.core.network.model.BucketListInfoDto
import app.gohere.core.network.model.response.DtoUser

/**
 * The name comes from the DTO's getFullName and the avatar is its raw image path.
 */
private fun toUserSummary(dto: DtoUser): BucketListUser =
    BucketListUser(
        id = dto.id,
        name = dto.getFullName(),
        avatarUrl = dto.imagePath,
    )

fun BucketListDto.toBucketListModel(): BucketList =
    BucketList(
        id = id,
        name = name,
        places = places.map { it.toPlaceModel() },
        user = toUserSummary(user),
    )

fun BucketListInfoDto.toBucketListInfoModel(): BucketListInfo =
    BucketListInfo(
        id = id,
        name = name,
        placesWithImage = places.map { PlaceWithImage(it.id, it.image) },
    )
