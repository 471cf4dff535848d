/*
 * Hosts the bucket list map as Compose content and turns each screen intent into a ViewModel call,
 * a host activity call or a back navigation. The ViewModel is resolved through Koin with the
 * bucket list id as its parameter. Screen state and map location come from two separate flows,
 * each collected only while the lifecycle is at least started.
 */
package app.gohere.core.ui.bucketlist.map

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.compose.content
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.gohere.core.di.KoinScopeOwner
import androidx.navigation.fragment.findNavController
import app.gohere.core.navigation.bucketListId
import app.gohere.core.ui.common.theme.GohereTheme
import app.gohere.core.ui.home.HomeActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Fragment for the bucket list map screen.
 *
 * @property homeActivity Parent home activity.
 * @property viewModel Screen-scoped ViewModel resolved with bucket list id parameter.
 */
class BucketListMapFragment :
    Fragment(),
    KoinScopeOwner {
    /**
     * The cast throws if the fragment is hosted by any other activity, so place navigation and
     * saving depend on that host.
     */
    private val homeActivity: HomeActivity
        get() = requireActivity() as HomeActivity
    private val viewModel: BucketListMapViewModel by viewModel {
        parametersOf(bucketListId())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView = content {
        val state by viewModel.observeState().collectAsStateWithLifecycle()
        val mapState by viewModel.locationFlow.collectAsStateWithLifecycle()

        GohereTheme {
            // All user actions are routed through the single onIntent entry point.
            BucketListMapScreen(
                state = state,
                mapState = mapState,
                permissionsTracker = viewModel,
                onEvent = ::onIntent,
            )
        }
    }

    private fun onIntent(intent: BucketListMapIntent) {
        // This when is exhaustive over the sealed interface, so a new intent type fails
        // compilation until it gets a branch here.
        when (intent) {
            // Location is loaded only after the screen reports that permission was granted.
            BucketListMapIntent.OnLocationPermissionGranted -> viewModel.loadLocation()
            is BucketListMapIntent.OnPlaceSelected -> viewModel.selectItem(intent.place)
            is BucketListMapIntent.NavigateToPlaceDetails -> homeActivity.navigateToPlace(intent.place)
            is BucketListMapIntent.SavePlace -> homeActivity.savePlace(intent.place)
            BucketListMapIntent.Close -> findNavController().popBackStack()
            // Retry reloads through the same ViewModel instead of recreating the screen.
            BucketListMapIntent.Retry -> viewModel.refresh()
        }
    }
}
