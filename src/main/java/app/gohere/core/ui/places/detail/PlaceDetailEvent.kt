/*
 * Lists each action the place detail screen can report, as a sealed set so an exhaustive when
 * covers every case. Most cases carry the Place they concern; the data objects carry nothing.
 */
package app.gohere.core.ui.places.detail

import app.gohere.core.model.AffiliateInfo
import app.gohere.core.model.Place
import app.gohere.core.ui.reviews.place.ReviewEvent
import app.gohere.core.ui.reviews.place.ReviewItem

sealed interface PlaceDetailEvent {
    data class ImageClick(val place: Place): PlaceDetailEvent
    data class SaveClick(val place: Place): PlaceDetailEvent
    data class PhoneClick(val place: Place): PlaceDetailEvent
    data class DirectionClick(val place: Place): PlaceDetailEvent
    data class WebsiteClick(val place: Place): PlaceDetailEvent
    data class RatingClick(val place: Place, val rating: Int): PlaceDetailEvent
    data class AffiliateClick(val affiliateInfo: AffiliateInfo): PlaceDetailEvent
    data class UberClick(val place: Place, val uberClientId: String): PlaceDetailEvent

    /**
     * Wraps an event raised by one review card with that card's item, so review events reach the
     * screen as a PlaceDetailEvent.
     */
    data class ReviewCardEvent(val state: ReviewItem, val event: ReviewEvent): PlaceDetailEvent

    data object RetryClick: PlaceDetailEvent
    data object TranslationErrorShown: PlaceDetailEvent

    data object BackClick: PlaceDetailEvent
}
