/*
 * Hosts the friends screen in a ComposeView and connects it to two view models: FriendsViewModel,
 * which Koin builds from the navigation user ids and the contacts-permission flag, and
 * FacebookAuthViewModel, which is shared with the activity. UI state and paging data flow into
 * FriendsScreen. User events come back through one callback and are sent by type to navigation,
 * view-model calls, the permission dialog or an invite. Changes to the contacts permission are
 * pushed to the view model while the screen is composed. Facebook login results arrive through
 * authState, and a successful login ends in a token sync.
 */
package app.gohere.core.ui.friends

import android.Manifest
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.compose.content
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import app.gohere.core.AppStrings
import app.gohere.core.di.KoinScopeOwner
import app.gohere.core.extensions.hasPermission
import app.gohere.core.extensions.toUserMessage
import app.gohere.core.navigation.getFriendTab
import app.gohere.core.navigation.getFriendUserId
import app.gohere.core.navigation.getOwnUserId
import app.gohere.core.navigation.getShowOneTab
import app.gohere.core.navigation.navigateToFriendRequests
import app.gohere.core.navigation.navigateToFriendsProfile
import app.gohere.core.permissions.PermissionResult
import app.gohere.core.permissions.PermissionState
import app.gohere.core.permissions.rememberPermissionState
import app.gohere.core.ui.authentication.facebook.AuthEvent
import app.gohere.core.ui.authentication.facebook.FacebookAuthViewModel
import app.gohere.core.ui.common.theme.GohereTheme
import app.gohere.core.ui.friends.data.FollowDirection
import app.gohere.core.ui.friends.data.FriendTab
import app.gohere.core.ui.utils.composeEmail
import app.gohere.core.ui.utils.observeEvent
import app.gohere.core.ui.utils.showErrorMessage
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class FriendsFragment : Fragment(), KoinScopeOwner {

    /**
     * The view model is created lazily on first access, and requireContext then needs the fragment
     * to be attached. The permission flag is read only at creation; later changes reach the view
     * model through onContactsAccessChanged.
     */
    private val friendsViewModel: FriendsViewModel by viewModel { createLoginParams() }

    /**
     * Because it is scoped to the activity, the login started with
     * setupLoginManager(requireActivity()) reports to this same instance.
     */
    private val facebookViewModel: FacebookAuthViewModel by activityViewModel()

    // Parameters handed to Koin when it creates the friends view model.
    private fun createLoginParams(): ParametersHolder =
        parametersOf(getOwnUserId(), getFriendUserId(), requireContext().hasPermission(Manifest.permission.READ_CONTACTS))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observation is tied to viewLifecycleOwner, so it ends when the view is destroyed even if
        // the fragment lives on.
        facebookViewModel.authState.observeEvent(viewLifecycleOwner) { eventState -> handleLoginState(eventState) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ComposeView =
        content {
            val uiState by friendsViewModel.uiState.collectAsStateWithLifecycle()
            val permissionState = rememberPermissionState(Manifest.permission.READ_CONTACTS, friendsViewModel)
            val hasAccess = (permissionState.status == PermissionResult.Granted)
            // Keyed on hasAccess, the effect runs on first composition and again each time the
            // grant flips. For example, after the user accepts the dialog's request, the value
            // goes from false to true and the view model is told.
            LaunchedEffect(hasAccess) { friendsViewModel.onContactsAccessChanged(hasAccess) }
            GohereTheme {
                FriendsScreen(
                    FriendsScreenState(
                        getOwnUserId(), getFriendUserId(), getFriendTab(), getShowOneTab(),
                        friendsViewModel.getFriendsPaging(), friendsViewModel.getSuggestionsPaging(), uiState,
                    ),
                ) { event ->
                    when (event) {
                        // Back only pops the navigation stack and leaves the view-model state
                        // alone.
                        FriendsEvent.Back -> findNavController().navigateUp()
                        is FriendsEvent.FriendListEvent -> handleFriendsResult(event)
                        is FriendsEvent.FriendsMoreEvent -> handleEffect(event.friendsMoreContentEvent, permissionState)
                    }
                }
            }
        }

    private fun handleLoginState(loginState: AuthEvent) {
        when (loginState) {
            AuthEvent.Idle -> {}
            // A cancelled login or one that still needs consent is dropped silently, with no
            // message shown.
            AuthEvent.Cancelled, AuthEvent.ConsentRequired -> {}
            is AuthEvent.Error ->
                showErrorMessage(
                    requireContext(),
                    loginState.exception.toUserMessage(requireContext()),
                )
            is AuthEvent.Success -> {
                // Only a successful login reaches the friends view model, which receives the
                // access token for syncing.
                friendsViewModel.syncFacebookToken(loginState.accessToken)
            }
        }
    }

    /**
     * Only the positive button starts the system permission request. The negative button has a
     * null listener and just closes the dialog.
     */
    private fun showPermissionDialog(permissionState: PermissionState) {
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(AppStrings.contactsPermissionMessage)
            .setPositiveButton(AppStrings.contactsPermissionPositive) { dialog, which ->
                onPermissionDialogConfirm(permissionState, dialog, which)
            }
            .setNegativeButton(AppStrings.contactsPermissionNegative, null)
            .show()
    }

    private fun onPermissionDialogConfirm(
        permissionState: PermissionState,
        dialog: DialogInterface,
        which: Int,
    ) {
        permissionState.launchPermissionRequest()
    }

    private fun handleNavigation(event: FriendEvent.OpenProfile) {
        // Rows for the current user don't open a profile, so a tap on your own entry does nothing.
        if (!event.friend.isCurrentUser) {
            findNavController().navigateToFriendsProfile(event.friend.user.id)
        }
    }

    private fun handleFriendsResult(event: FriendsEvent.FriendListEvent) {
        when (val content = event.friendListContentEvent) {
            UserClickEvent.OpenFriendRequests -> findNavController().navigateToFriendRequests(getOwnUserId())
            // A refresh reloads the friend count only on the followers list. On the following list
            // it does nothing here.
            UserClickEvent.Refresh -> if (event.connectionKind == FollowDirection.FOLLOWERS) friendsViewModel.observeFriendCount()
            is UserClickEvent.FriendClicked -> handleFriendsAction(content.friendEvent, when (event.connectionKind) {
                FollowDirection.FOLLOWING -> FriendTab.FOLLOWING
                FollowDirection.FOLLOWERS -> FriendTab.FOLLOWERS
            })
        }
    }

    private fun handleFriendsAction(event: FriendEvent, tab: FriendTab) {
        when (event) {
            is FriendEvent.FollowEvent -> {
                // The tab is passed along with the user, so the same call serves the following,
                // followers and more-friends lists.
                friendsViewModel.setFollowStatus(event.friend.user, tab)
            }
            is FriendEvent.UnfollowEvent -> {
                friendsViewModel.setFriendStatus(event.friend.user, tab)
            }
            is FriendEvent.OpenProfile -> handleNavigation(event)
        }
    }

    private fun handleEffect(event: FriendSuggestionEvent, permissionState: PermissionState) {
        when (event) {
            is FriendSuggestionEvent.FriendRowSelected -> handleMoreFriends(event)
            is FriendSuggestionEvent.InviteUser -> shareInvite(event)
            is FriendSuggestionEvent.Retry -> handleSearchState(event)
            is FriendSuggestionEvent.Search -> {
                friendsViewModel.setSearchQuery(event.query)
            }
            is FriendSuggestionEvent.LoadContactSuggestions -> showPermissionDialog(permissionState)
            is FriendSuggestionEvent.LoadFacebookSuggestions ->
                facebookViewModel.setupLoginManager(requireActivity())
        }
    }

    private fun handleMoreFriends(event: FriendSuggestionEvent.FriendRowSelected) {
        // Suggestion rows reuse the list-action path, tagged with the MORE_FRIENDS tab.
        handleFriendsAction(event.friendRowEvent, FriendTab.MORE_FRIENDS)
    }

    /**
     * The body is the invite string, a newline, then the invite URL. For example, "Join me" and
     * url give "Join me\nurl".
     */
    private fun shareInvite(event: FriendSuggestionEvent.InviteUser) {
        // Uses only the first phone number; an empty set makes first() throw
        // NoSuchElementException.
        composeEmail(
            requireContext(),
            event.userToInvite.numbers.first(),
            getString(AppStrings.inviteMessage) + "\n" + event.appInviteUrl,
        )
    }

    private fun handleSearchState(event: FriendSuggestionEvent.Retry) {
        // The retry depends on the mode. In search mode the current query is observed again; in
        // suggestions mode every source is refreshed.
        when (event.mode) {
            is FriendSearchState.Search -> friendsViewModel.observeSearchQuery()
            is FriendSearchState.Suggestions -> friendsViewModel.refreshAll()
        }
    }
}
