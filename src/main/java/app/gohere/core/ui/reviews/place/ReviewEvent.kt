/*
 * Sealed, so a when over a card's events needs no else branch.
 */
package app.gohere.core.ui.reviews.place

/**
 * What a review card reports: the translate / show original toggle, or a tap on its n-th image.
 */
sealed interface ReviewEvent {
    data object ToggleTranslation : ReviewEvent
    data class ImageClick(val index: Int) : ReviewEvent
}
