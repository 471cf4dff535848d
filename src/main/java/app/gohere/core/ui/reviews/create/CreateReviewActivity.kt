/*
 * Hosts the review-writing flow in one fragment container. Launched with a ReviewSource, it opens
 * CreateReviewFragment directly; otherwise it starts at PlaceSearchForReviewFragment. From there,
 * showPlaceDetails stacks PlaceDetailsFragment on top, and showReviewForm then swaps in the form.
 */
package app.gohere.core.ui.reviews.create

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import app.gohere.core.databinding.FragmentHostBinding
import app.gohere.core.di.KoinScopeOwner
import app.gohere.core.model.Place
import app.gohere.core.ui.places.detail.PlaceDetailsFragment
import app.gohere.core.ui.places.search.PlaceSearchForReviewFragment
import app.gohere.core.ui.reviews.create.data.ReviewSource

class CreateReviewActivity : AppCompatActivity(), KoinScopeOwner {
    private lateinit var binding: FragmentHostBinding

    /**
     * A null source is ignored. When PlaceDetailsFragment is present, the replace goes on the back
     * stack, so Back returns from the form to the details. When the form opens directly, it has no
     * back entry and Back leaves the activity.
     */
    fun showReviewForm(source: ReviewSource?) {
        source ?: return

        supportFragmentManager
            .beginTransaction()
            .setReorderingAllowed(true)
            .replace(
                binding.fragmentContainer.id,
                CreateReviewFragment::class.java,
                CreateReviewFragment.newInstance(source),
                "CreateReviewFragment",
            ).apply {
                if (supportFragmentManager.findFragmentByTag("PlaceDetailsFragment") != null) {
                    addToBackStack(null)
                }
            }.commit()
    }

    private fun showPlaceSearch() {
        supportFragmentManager
            .beginTransaction()
            .setReorderingAllowed(true)
            .replace(
                binding.fragmentContainer.id,
                PlaceSearchForReviewFragment::class.java,
                null,
            ).commit()
    }

    fun showPlaceDetails(place: Place) {
        supportFragmentManager
            .beginTransaction()
            .setReorderingAllowed(true)
            .add(
                binding.fragmentContainer.id,
                PlaceDetailsFragment::class.java,
                PlaceDetailsFragment.newArgs(place.id).apply {
                    putBoolean("bottom_navigation_visible_arg", false)
                },
                "PlaceDetailsFragment",
            ).addToBackStack(null)
            .commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentHostBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // On recreation the FragmentManager restores the fragments itself. Running the branch
        // again would replace them with fresh instances.
        if (savedInstanceState != null) return
        // let returns Unit, so the elvis fallback runs only when extras are missing or hold no
        // ReviewSource under the key that createArgs writes.
        intent.extras?.getParcelable<ReviewSource>("write_review_key")?.let {
            showReviewForm(it)
        } ?: showPlaceSearch()
    }

    companion object {
        fun createArgs(source: ReviewSource?) =
            bundleOf(
                "write_review_key" to source,
            )
    }
}
