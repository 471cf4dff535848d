/*
 * Shows a shared bucket list in Compose and lets the user save it, asking for authentication
 * first. The view model is built lazily with the id from getBucketListId(). A pending
 * BucketListToSave is held in a field, written to the saved-state bundle, and restored in
 * onCreate, so it survives recreation until onLazyLogin consumes it. Screen events come back
 * through onEvent, which routes them to navigation, the view model or the login launcher.
 */
package app.gohere.core.ui.bucketlist.shared

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.fragment.compose.content
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.gohere.core.di.KoinScopeOwner
import androidx.navigation.fragment.findNavController
import app.gohere.core.navigation.getBucketListId
import app.gohere.core.navigation.navigateToBucketListMap
import app.gohere.core.ui.common.theme.GohereTheme
import app.gohere.core.ui.deeplink.DeepLinkViewModel
import app.gohere.core.ui.home.AuthenticationLauncher
import app.gohere.core.ui.home.HomeActivity
import org.koin.androidx.viewmodel.ext.android.getActivityViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import kotlin.LazyThreadSafetyMode

class SharedBucketListFragment : Fragment(), KoinScopeOwner {

    companion object

    /**
     * Created on first access rather than at construction, with no locking, so it must only be
     * touched from one thread; the bucket-list id goes in as the Koin parameter when the view
     * model is first created.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<SharedBucketListViewModel>(parameters = {
            parametersOf(
                getBucketListId()
            )
        })
    }

    /**
     * Scoped to the host activity rather than this fragment; its current state is handed to the
     * login launcher.
     */
    private val deepLinkHandler by lazy(LazyThreadSafetyMode.NONE) {
        getActivityViewModel<DeepLinkViewModel>()
    }

    // Bucket list waiting to be saved once the user has logged in
    private var bucketList: BucketListToSave? = null

    /**
     * Throws if the fragment is detached or if the host is not a HomeActivity.
     */
    private fun mainActivity(): HomeActivity {
        return requireActivity() as HomeActivity
    }

    /**
     * Built during construction, with onLazyLogin registered as its result callback.
     */
    private val homeListener = AuthenticationLauncher(this, ::onLazyLogin)

    /**
     * On a failed login the pending list stays stored, so a later SaveBucketList event can retry
     * it.
     */
    private fun onLazyLogin(isLoggedIn: Boolean) {
        if (isLoggedIn) {
            val lazySave = bucketList ?: return
            // Cleared before saving, so a second successful callback finds null and saves nothing.
            bucketList = null
            viewModel.save(lazySave)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On a first creation the bundle is null, so nothing is pending.
        bucketList = savedInstanceState?.let {
            BundleCompat.getParcelable(
                it, "bucket_list_to_save", BucketListToSave::class.java
            )
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Null is written when nothing is pending, which restores as null.
        outState.putParcelable("bucket_list_to_save", bucketList)
        super.onSaveInstanceState(outState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = content {
        // Both flows are collected only while the view lifecycle is at least started.
        val bucketListState by viewModel.observeState().collectAsStateWithLifecycle()
        val saveState by viewModel.state.collectAsStateWithLifecycle()
        GohereTheme {
            SharedBucketListScreen(
                bucketListDetailState = bucketListState,
                saveState = saveState,
                onEvent = ::onEvent
            )
        }
    }

    private fun onEvent(event: SharedBucketListEvent) {
        when (event) {
            SharedBucketListEvent.Back -> findNavController().popBackStack()
            SharedBucketListEvent.Retry, SharedBucketListEvent.Refresh -> viewModel.refresh()
            // A row opens its place
            is SharedBucketListEvent.RemovePlace ->
                viewModel.observeState().value.value?.findPlace(event.placeId)?.let { mainActivity().navigateToPlace(it) }
            is SharedBucketListEvent.SaveBucketList -> {
                // Kept until login finishes; a logged-in user saves at once through onLazyLogin
                bucketList = event.bucketListToSave
                // The current deep-link state is passed as a value, not as a flow.
                homeListener.authenticate(deepLinkHandler.state.value)
            }
            is SharedBucketListEvent.OpenBucketList -> {
                // The view model is reset before the activity opens the other list.
                viewModel.reset()
                mainActivity().openBucketList(event.bucketListId)
            }
            // Opens the map for this fragment's own bucket-list id, not an id carried by the
            // event.
            SharedBucketListEvent.OpenMap -> findNavController().navigateToBucketListMap(getBucketListId())
        }
    }
}
