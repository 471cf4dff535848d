/*
 * Maps full and basic review DTOs to models. Timestamps arrive as seconds and go through
 * dateFromSeconds, and a full review also maps its place, user and images.
 */
package app.gohere.core.mapper

import app.gohere.core.extensions.dateFromSeconds
import app.gohere.core.model.Review
import app.gohere.core.model.ReviewBasic
import app.gohere.core.network.model.response.DtoPagedResponse
import app.gohere.core.network.model.response.DtoReview
import app.gohere.core.network.model.response.DtoReviewBasic
import java.util.Locale

/**
 * The language string is passed to the Locale constructor as given, so the Locale holds whatever
 * code the server sent.
 */
fun DtoReview.toReviewModel(): Review =
    Review(
        id = id,
        place = place.toPlaceModel(),
        user = user.toUser(),
        images = images.map { it.toImageModel() },
        createdAt = dateFromSeconds(createdAt),
        text = text,
        language = Locale(language),
        rating = rating,
    )

/**
 * A lighter form with no place, images or language.
 */
fun DtoReviewBasic.toReviewBasicModel() =
    ReviewBasic(
        id = id,
        user = user.toUser(),
        text = text,
        rating = rating,
        createdAt = dateFromSeconds(createdAt),
    )

/**
 * The same page with its reviews mapped; count and the next and previous links are kept.
 */
fun DtoPagedResponse<DtoReview>.toReviewModelPagedResponse(): DtoPagedResponse<Review> =
    DtoPagedResponse(count, next, previous, results?.map { it.toReviewModel() })
