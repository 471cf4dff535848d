package app.gohere.core.ui.reviews.place

/**
 * What the user did on a review card: asked for the translation or the original text, or tapped
 * the image at [index].
 */
sealed interface ReviewEvent {
    data object ToggleTranslation : ReviewEvent

    data class ImageClick(val index: Int) : ReviewEvent
}
