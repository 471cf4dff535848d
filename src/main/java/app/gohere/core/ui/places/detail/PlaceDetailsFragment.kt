/*
 * Shows one place's detail screen in Compose and turns each screen event into an action: starting
 * another activity or an outside app, handing off to the hosting activity, or calling the view
 * model. The view model is built from the place id that newArgs stored in the arguments. Its
 * uiState feeds the screen, and every user action comes back through onEvent. The host activity
 * decides how rating taps and back navigation are handled.
 */
package app.gohere.core.ui.places.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.compose.content
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import app.gohere.core.di.KoinScopeOwner
import app.gohere.core.extensions.openUrl
import app.gohere.core.ui.common.gallery.ImageGalleryActivity
import app.gohere.core.ui.common.theme.GohereTheme
import app.gohere.core.ui.home.HomeActivity
import app.gohere.core.ui.reviews.create.CreateReviewActivity
import app.gohere.core.ui.reviews.create.data.ReviewSource
import app.gohere.core.ui.reviews.place.ReviewEvent
import java.util.Locale
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Hosts [PlaceDetailScreen] for the place whose id is in the arguments, in a tab of the home
 * navigation or inside [CreateReviewActivity].
 */
class PlaceDetailsFragment : Fragment(), KoinScopeOwner {

    /**
     * Created lazily on first access, with the id as its Koin parameter. requireArguments throws
     * if the fragment was made without arguments, and a bundle that lacks the key passes null.
     */
    private val viewModel: PlaceDetailViewModel by viewModel {
        parametersOf(requireArguments().getString(ARG_PLACE_ID))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView = content {
        // Collected only while the view's lifecycle is at least started, so no state is gathered
        // while the screen is in the background.
        val state by viewModel.uiState.collectAsStateWithLifecycle()
        GohereTheme {
            PlaceDetailScreen(state = state, onEvent = ::onEvent)
        }
    }

    private fun onEvent(event: PlaceDetailEvent) {
        when (event) {
            is PlaceDetailEvent.ImageClick ->
                ImageGalleryActivity.startWithUrls(requireActivity(), listOf(event.place), 0)
            is PlaceDetailEvent.SaveClick -> (activity as? HomeActivity)?.savePlace(event.place)
            is PlaceDetailEvent.PhoneClick -> requireContext().openUrl("tel:${event.place.phone}")
            is PlaceDetailEvent.DirectionClick -> with(event.place.location) {
                // The coordinates go both in the path and in q, e.g. geo:52.1,5.2?q=52.1,5.2, so a
                // maps app both centres on the spot and marks it.
                requireContext().openUrl("geo:$latitude,$longitude?q=$latitude,$longitude")
            }
            is PlaceDetailEvent.WebsiteClick -> requireContext().openUrl(event.place.website.orEmpty())
            is PlaceDetailEvent.RatingClick -> {
                // Only the cast that matches the host acts. Inside CreateReviewActivity the form
                // is shown in place, and inside HomeActivity review creation is opened. Any other
                // host ignores the tap.
                val source = ReviewSource.NewFromPlace(event.place, event.rating)
                (activity as? CreateReviewActivity)?.showReviewForm(source)
                (activity as? HomeActivity)?.openCreateReview(source)
            }
            is PlaceDetailEvent.AffiliateClick -> {
                // The click is tracked before the link opens, and a missing type is sent as an
                // empty string.
                viewModel.trackAffiliateClick(event.affiliateInfo.type.orEmpty(), event.affiliateInfo.url)
                requireContext().openUrl(event.affiliateInfo.url)
            }
            is PlaceDetailEvent.UberClick -> Unit // the screen has no Uber button
            is PlaceDetailEvent.ReviewCardEvent -> when (val cardEvent = event.event) {
                ReviewEvent.ToggleTranslation ->
                    viewModel.updateReviewTranslation(event.state, Locale.getDefault())
                is ReviewEvent.ImageClick -> ImageGalleryActivity.startWithUrls(
                    requireActivity(), event.state.review.images, cardEvent.index,
                )
            }
            PlaceDetailEvent.RetryClick -> viewModel.loadPlace()
            PlaceDetailEvent.TranslationErrorShown -> viewModel.clearRefreshTrigger()
            // In CreateReviewActivity the fragment is popped from its parent fragment manager.
            // Elsewhere it must sit in a navigation host, because findNavController throws when it
            // finds no controller.
            PlaceDetailEvent.BackClick -> if (activity is CreateReviewActivity) {
                parentFragmentManager.popBackStack()
            } else {
                findNavController().popBackStack()
            }
        }
    }

    companion object {
        private const val ARG_PLACE_ID = "place_id_arg"

        /**
         * Builds the only arguments this fragment reads; the key must be the same one the view
         * model lambda looks up.
         */
        fun newArgs(placeId: String) = bundleOf(ARG_PLACE_ID to placeId)
    }
}
