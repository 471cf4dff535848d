/*
 * Shows one bucket list as a Compose screen and turns the screen's events into navigation, dialogs
 * and view model calls. The list id comes from bucketListId() and is passed to a Koin view model
 * as its parameter. onCreateView renders the view model's state and feeds user actions back
 * through onEvent. Once the view exists, onViewCreated subscribes to one-shot messages and share
 * intents and shows them as toasts or a share chooser.
 */
package app.gohere.core.ui.bucketlist.detail

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.compose.content
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.gohere.core.AppStrings
import app.gohere.core.di.KoinScopeOwner
import app.gohere.core.extensions.showToastResource
import app.gohere.core.extensions.showToastMessage
import app.gohere.core.model.Place
import app.gohere.core.navigation.bucketListId
import app.gohere.core.navigation.navigateToBucketListMap
import app.gohere.core.ui.common.theme.GohereTheme
import app.gohere.core.ui.home.HomeActivity
import app.gohere.core.ui.utils.canResolve
import app.gohere.core.ui.utils.observeEvent
import app.gohere.core.ui.bucketlist.settings.BucketListSettingsFragment
import androidx.navigation.fragment.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class BucketListDetailFragment : Fragment(), KoinScopeOwner {

    /**
     * Read once on first use, then reused for the view model parameter, the map route and the
     * settings sheet.
     */
    private val bucketListIdLazy by lazy {
        bucketListId()
    }
    /**
     * Koin builds the view model with the bucket list id as its parameter; it is created on first
     * access, in the Compose content or in observeState.
     */
    private val viewModelLazy: BucketListDetailViewModel by viewModel {
        parametersOf(bucketListIdLazy)
    }

    /**
     * Throws if the fragment is detached or hosted by any activity other than HomeActivity.
     */
    private val homeActivity: HomeActivity get() = requireActivity() as HomeActivity

    private fun openBucketList(place: Place) {
        homeActivity.navigateToPlace(place)
    }

    /**
     * The chooser opens only when some app can handle the intent; otherwise a toast says no app is
     * available.
     */
    private fun shareList(intent: Intent) {
        val context = requireContext()
        if (intent.canResolve(context)) {
            startActivity(Intent.createChooser(intent, null))
        } else {
            showToastMessage(getString(AppStrings.shareNoApp))
        }
    }

    /**
     * Confirming passes the place to savePlace; cancelling just dismisses, since no listener is
     * set.
     */
    private fun showRemoveDialog(place: Place) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(AppStrings.removeTitle)
            .setPositiveButton(AppStrings.removeConfirm) { _, _ -> viewModelLazy.savePlace(place) }
            .setNegativeButton(AppStrings.cancel, null)
            .show()
    }

    /**
     * Handles every action the screen reports; the click and long-click events carry the place
     * they refer to.
     */
    private fun onEvent(event: BucketListEvent) {
        when (event) {
            is BucketListEvent.ItemClicked -> openBucketList(event.place)
            is BucketListEvent.ItemLongClicked -> showRemoveDialog(event.place)
            BucketListEvent.MapClicked -> findNavController().navigateToBucketListMap(bucketListIdLazy)
            // The settings sheet goes on the child fragment manager under a fixed tag.
            BucketListEvent.EditClicked -> BucketListSettingsFragment.createWithBucketListId(bucketListIdLazy)
                .show(childFragmentManager, "BucketListSettingsFragment")
            // The app bar's back sends ReloadRequested
            BucketListEvent.ReloadRequested, BucketListEvent.BackClicked -> findNavController().popBackStack()
            // Both retry events rerun the whole load in the view model.
            BucketListEvent.NetworkRetry, BucketListEvent.LoadRetry -> viewModelLazy.refresh()
            BucketListEvent.ShareClicked -> viewModelLazy.shareBucketList()
        }
    }

    /**
     * Tied to viewLifecycleOwner, so the observers go away with the view and are added again for
     * each new view; this is why it runs from onViewCreated.
     */
    private fun observeState() {
        viewModelLazy.messages.observeEvent(viewLifecycleOwner) { showToastResource(it) }
        viewModelLazy.shareIntents.observeEvent(viewLifecycleOwner) { shareList(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeState()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        // Collection stops while the lifecycle is below STARTED and resumes after, so the screen
        // always shows the latest state.
        return content {
            val state by viewModelLazy.observeState().collectAsStateWithLifecycle()
            GohereTheme {
                BucketListDetailScreen(
                    screenState = state,
                    onEvent = ::onEvent
                )
            }
        }
    }
}
