package app.gohere.core.mapper

import app.gohere.core.model.ExternalPlace
import app.gohere.core.network.model.response.DtoExternalPlace

fun DtoExternalPlace.toExternalPlaceModel(): ExternalPlace =
    ExternalPlace(
        lookupId = lookupId,
        providerId = providerId,
        name = title,
        address = vicinity.orEmpty(),
        category = category?.toCategoryModel(),
        distance = distance,
    )
