/*
 * Maps an external place, using lookupId as the id and turning a null vicinity into an empty
 * string.
 */
package app.gohere.core.mapper

import app.gohere.core.model.ExternalPlace
import app.gohere.core.network.model.response.DtoExternalPlace

fun DtoExternalPlace.toExternalPlaceModel(): ExternalPlace =
    ExternalPlace(
        id = lookupId,
        providerId = providerId,
        title = title,
        vicinity = vicinity.orEmpty(),
        category = category?.toCategoryModel(),
        distance = distance,
    )
