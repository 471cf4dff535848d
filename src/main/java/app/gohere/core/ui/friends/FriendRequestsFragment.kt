/*
 * Hosts the friend requests Compose screen in a fragment and turns the screen's events into
 * navigation or view model calls. The view model is built through Koin with the user's own id. The
 * screen reads its paged requests flow, and every event it raises comes back through handleEvent.
 */
package app.gohere.core.ui.friends

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.compose.content
import androidx.navigation.fragment.findNavController
import app.gohere.core.di.KoinScopeOwner
import app.gohere.core.navigation.navigateToFriendsProfile
import app.gohere.core.navigation.ownUserId
import app.gohere.core.ui.common.theme.GohereTheme
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class FriendRequestsFragment : Fragment(), KoinScopeOwner {
    /**
     * The delegate creates the view model on first access, which is during composition, so the id
     * parameter is resolved only then.
     */
    private val viewModel: FriendRequestsViewModel by viewModel {
        parametersOf(
            ownUserId()
        )
    }

    /**
     * Back pops one destination. A request update passes the user's id and new status to the view
     * model. Viewing a profile navigates by the user's id.
     */
    private fun handleEvent(event: FriendRequestsScreenEvent) {
        when (event) {
            FriendRequestsScreenEvent.Back -> findNavController().navigateUp()
            is FriendRequestsScreenEvent.ActionEvent -> when (val action = event.action) {
                is FriendAction.UpdateFriendRequest -> viewModel.updateConnectionStatus(
                    action.user.id,
                    action.status
                )
                is FriendAction.ViewProfile -> findNavController().navigateToFriendsProfile(action.user.id)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = content {
        GohereTheme {
            FriendRequestsScreen(
                friendRequestsFlow = viewModel.pagedFriends,
                onEvent = ::handleEvent
            )
        }
    }
}
