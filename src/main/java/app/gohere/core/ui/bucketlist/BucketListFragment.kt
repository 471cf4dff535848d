/*
 * Hosts the bucket list tab. It pads its app bar below the status bar, then watches the view
 * model's logged-in events. On each event it swaps one child fragment into its container: the
 * overview when logged in, or a sign-up prompt built with a bucket-list message and image.
 */
package app.gohere.core.ui.bucketlist

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.gohere.core.AppDrawables
import app.gohere.core.AppStrings
import app.gohere.core.Layouts
import app.gohere.core.databinding.FragmentBucketlistContainerBinding
import app.gohere.core.di.KoinScopeOwner
import app.gohere.core.ui.authentication.landing.UnavailableSignUpFragment
import app.gohere.core.ui.bucketlist.overview.BucketListOverviewFragment
import app.gohere.core.ui.utils.observeEvent
import app.gohere.core.ui.utils.viewBinding
import dev.chrisbanes.insetter.applyInsetter
import org.koin.androidx.viewmodel.ext.android.viewModel

class BucketListFragment : Fragment(Layouts.fragment_bucketlist_container), KoinScopeOwner {

    private val binding by viewBinding { FragmentBucketlistContainerBinding.bind(requireView()) }
    private val viewModel: BucketListViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Adds the status bar height as vertical padding so the app bar content is not drawn under
        // it.
        binding.appbarLayout.applyInsetter {
            type(statusBars = true) {
                padding(vertical = true)
            }
        }

        observeLoggedIn()
    }

    private fun observeLoggedIn() {
        // Tied to viewLifecycleOwner, so observation ends when the view is destroyed and restarts
        // with a new one. Events only arrive when the login state changes, so a recreated view
        // relies on the child fragment manager to restore the current child.
        viewModel.loggedIn.observeEvent(viewLifecycleOwner, ::showChildFragment)
    }

    // Logged-in users see the overview, everyone else the sign-up prompt.
    private fun showChildFragment(isLoggedIn: Boolean) {
        // Reordering lets the fragment manager optimise the replace operations within this
        // transaction.
        val fragmentTransaction = childFragmentManager.beginTransaction()
            .setReorderingAllowed(true)
        if (isLoggedIn) {
            // Passing the class rather than an instance lets the fragment manager create it. The
            // tag lets it be found later.
            fragmentTransaction.replace(
                binding.fragmentContainer.id,
                BucketListOverviewFragment::class.java,
                null,
                "BucketListOverviewFragment"
            )
        } else {
            // newInstance supplies the arguments Bundle carrying the message string and image
            // resource for the prompt.
            fragmentTransaction.replace(
                binding.fragmentContainer.id,
                UnavailableSignUpFragment::class.java,
                UnavailableSignUpFragment.newInstance(AppStrings.bucketlist_sign_up_message, AppDrawables.bucketlist_sign_up_image),
                "UnavailableSignUpFragment"
            )
        }
        // commit is asynchronous, and it throws IllegalStateException if it is called after the
        // host's state has been saved.
        fragmentTransaction.commit()
    }
}
