/*
 * Shows another user's profile, driven by a ViewModel that Koin builds with this profile's user
 * id. One observed state switches the screen between content, a loading indicator and an error
 * header. A second state pairs the user with the viewer's friend status and fills the avatar,
 * counters, bio and follow buttons; it also hides reviews for private profiles the viewer does not
 * actively follow. Follow clicks go to the ViewModel, while its message and result events come
 * back as toasts or a login prompt that opens the authentication activity.
 */
package app.gohere.core.ui.profile.friends

import android.os.Bundle
import android.text.SpannedString
import android.text.style.TextAppearanceSpan
import android.view.View
import android.widget.LinearLayout
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import dev.chrisbanes.insetter.applyInsetter
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.gohere.core.AppDrawables
import app.gohere.core.AppStrings
import app.gohere.core.AppStyles
import app.gohere.core.Layouts
import app.gohere.core.databinding.FragmentFriendsProfileBinding
import app.gohere.core.di.KoinScopeOwner
import app.gohere.core.extensions.loadUserAvatar
import app.gohere.core.extensions.showLoginDialog
import app.gohere.core.extensions.showToastMessage
import app.gohere.core.extensions.toUserMessage
import app.gohere.core.model.UserExtended
import app.gohere.core.navigation.navigateFollowers
import app.gohere.core.navigation.navigateFollowing
import app.gohere.core.navigation.userId
import app.gohere.core.ui.authentication.AuthenticationConfig
import app.gohere.core.ui.authentication.AuthenticationResultContract
import app.gohere.core.ui.friends.data.FriendStatus
import app.gohere.core.ui.profile.own.reviews.UserReviewsFragment
import app.gohere.core.ui.reviews.user.UserReviewAction
import app.gohere.core.ui.utils.fragmentViewBinding
import app.gohere.core.ui.utils.observeEvent
import app.gohere.core.ui.utils.setOnSingleClickListener

class FriendsProfileFragment : Fragment(Layouts.friendsProfile), KoinScopeOwner {

    /**
     * Built from requireView(), so it may only be read while the fragment has a view, from
     * onViewCreated on.
     */
    private val binding by fragmentViewBinding { FragmentFriendsProfileBinding.bind(requireView()) }

    /**
     * Resolved once on first access and reused for the ViewModel parameters, the reviews child
     * fragment and follower navigation.
     */
    private val userIdParam by lazy {
        userId()
    }

    /**
     * Koin passes the profile's user id into the ViewModel through createParams.
     */
    private val profileViewModel by viewModel<FriendProfileViewModel> {
        createParams()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyRootInsets(binding.root)
        // On recreation the child fragment manager restores the reviews fragment itself, so adding
        // it again would stack a second copy into the container.
        if (savedInstanceState == null) {
            addReviewsFragment(binding.reviews)
        }
        setupViews()
        observeViewModel()
    }

    private fun setupViews() {
        setupAppBar()
        setupHeader()
        setupButtons()
    }

    /**
     * All observers are tied to viewLifecycleOwner, so they stop when the view is destroyed and
     * are registered again on each onViewCreated.
     */
    private fun observeViewModel() {
        profileViewModel.fullscreenState.observe(viewLifecycleOwner, ::renderState)
        profileViewModel.combinedState.observe(viewLifecycleOwner, ::renderProfile)
        profileViewModel.messageEvent.observeEvent(viewLifecycleOwner, ::showError)
        profileViewModel.resultEvent.observeEvent(viewLifecycleOwner, ::handleLoading)
    }

    /**
     * Exactly one of content, loading and error is visible for each state. Data also shows the
     * reviews container, which renderProfile may hide again, so whichever callback runs last
     * decides its visibility.
     */
    private fun renderState(state: FriendProfileState) {
        when(state) {
            is FriendProfileState.Data -> {
                setContentVisible(true)
                setLoadingVisible(false)
                setErrorVisible(false)
            }
            is FriendProfileState.FullscreenLoading -> {
                setContentVisible(false)
                setLoadingVisible(true)
                setErrorVisible(false)
            }
            is FriendProfileState.FullscreenError -> {
                setContentVisible(false)
                setLoadingVisible(false)
                setErrorVisible(true)
            }
        }
    }

    private fun renderProfile(content: Pair<UserExtended, FriendStatus?>) {
        val (user, status) = content
        updateFollowButtons(status, user.isCountHidden)
        // A private user with status PENDING or null is blocked: counters and reviews give way to
        // the progress layout. The same private user with ACTIVE status, or any public user, is
        // not blocked.
        val isBlocked = user.user.isPrivate && status != FriendStatus.ACTIVE
        binding.progressLayout.root.isVisible = isBlocked
        binding.reviews.isVisible = isBlocked.not()
        binding.profileTab.isVisible = isBlocked.not()
        updateProfile(user, isBlocked)
    }

    /**
     * The isOwn flag passed here is the blocked flag from renderProfile.
     */
    private fun updateProfile(user: UserExtended, isOwn: Boolean) {
        loadAvatar(user)
        bindProfile(user, isOwn)
    }

    /**
     * A true event means the action needs a signed-in user. The dialog's callback opens the
     * authentication screen.
     */
    private fun handleLoading(requireAuth: Boolean) {
        if (requireAuth) {
            requireActivity().showLoginDialog { showLoginDialog() }
        }
    }

    private fun showError(error: Throwable) {
        showToastMessage(error.toUserMessage(requireContext()))
    }

    /**
     * The second argument is the user's isCountHidden flag. With it false, a null status shows
     * only Follow, ACTIVE shows Following, and PENDING shows the same button labelled Pending. Any
     * other status hides both buttons.
     */
    private fun updateFollowButtons(status: FriendStatus?, isOwn: Boolean) {
        binding.followButton.isVisible = status == null && isOwn.not()
        binding.followingButton.isVisible =
            (status == FriendStatus.ACTIVE || status == FriendStatus.PENDING) && isOwn.not()
        binding.followingButton.text =
            getString(if (status == FriendStatus.PENDING) AppStrings.pending else AppStrings.following)
    }

    private fun setupAppBar() {
        binding.appbar.applyInsetter {
            type(statusBars = true) {
                padding()
            }
        }

        binding.toolbar.setNavigationOnClickListener(::onBackClick)
    }

    /**
     * The header is the error view toggled by setErrorVisible. Its button retries the profile
     * load.
     */
    private fun setupHeader() {
        binding.headerBinding.apply {
            messageText.text = getString(AppStrings.invite)
            secondaryButton.setOnClickListener(::onInviteClick)
            noResultsImage.setImageResource(AppDrawables.inviteIcon)
        }
    }

    private fun setupButtons() {
        binding.followButton.setOnSingleClickListener(::onFollowClick)
        binding.followingButton.setOnSingleClickListener(::onFollowingClick)
    }

    private fun onBackClick(view: View) {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    private fun onFollowClick(view: View) {
        profileViewModel.addFriend()
    }

    private fun onFollowingClick(view: View) {
        profileViewModel.removeFriend()
    }

    /**
     * The profile is fetched again through the ViewModel, which should move fullscreenState back
     * through loading.
     */
    private fun onInviteClick(view: View) {
        profileViewModel.loadProfile()
    }

    /**
     * Adds bottom padding for the navigation bar, while the app bar handles the status bar.
     */
    private fun applyRootInsets(root: LinearLayout) {
        root.applyInsetter {
            type(navigationBars = true) {
                padding()
            }
        }
    }

    /**
     * Reviews of this profile's user are shown in a child fragment tagged "ReviewsFragment" and
     * created from newArguments with a UserReviewAction of true.
     */
    private fun addReviewsFragment(container: View) {
        childFragmentManager.commit {
            setReorderingAllowed(true)
            add(container.id, UserReviewsFragment::class.java, UserReviewsFragment.newArguments(
                userIdParam, UserReviewAction(true)), "ReviewsFragment")
        }
    }

    private fun loadAvatar(user: UserExtended) {
        Glide.with(this)
            .loadUserAvatar(user)
            .into(binding.imageView)
    }

    /**
     * The isOwn argument comes from the blocked flag, so a blocked profile disables the counters
     * and gets no click listeners on them.
     */
    private fun bindProfile(data: UserExtended, isOwn: Boolean) {
        binding.counterView.text = data.user.fullName
        binding.hometown.text = data.user.hometown
        binding.hometown.isVisible = data.user.hometown.isNotEmpty()
        // When counts are not hidden, both counts must be non-null. requireNotNull throws
        // IllegalArgumentException otherwise.
        if (data.isCountHidden.not()) {
            binding.followingCount.text = buildCountText(
                requireNotNull(data.followingCount) { "May be null only for special users" }.toString(),
                getString(AppStrings.following))
            binding.followersCount.text = buildCountText(
                requireNotNull(data.followersCount) { "May be null only for special users" }.toString(),
                getString(AppStrings.followers))
        }
        binding.footerView.text = buildCountText(data.reviewCount.toString(), getString(AppStrings.reviews))
        // Listeners attached on an earlier bind stay in place, so the enabled flag is what stops
        // clicks once the profile turns blocked.
        binding.followingCount.isEnabled = isOwn.not()
        binding.followersCount.isEnabled = isOwn.not()
        binding.followingCount.isVisible = data.isCountHidden.not()
        binding.followersCount.isVisible = data.isCountHidden.not()
        if (isOwn.not()) {
            binding.followingCount.setOnSingleClickListener(::navigateToFollowing)
            binding.followersCount.setOnSingleClickListener(::navigateToFollowers)
        }
        binding.bio.text = data.user.biography
        binding.bio.isVisible = data.user.biography.isNotEmpty()
    }

    /**
     * The value and the label sit on separate lines in different text appearances. For example, 12
     * with "followers" becomes "12\nfollowers", with only "12" in the value style.
     */
    private fun buildCountText(value: String, label: String): SpannedString {
        val valueStyle = TextAppearanceSpan(requireContext(), AppStyles.countValueStyle)
        val labelStyle = TextAppearanceSpan(requireContext(), AppStyles.countLabelStyle)

        return buildSpannedString {
            inSpans(valueStyle) { append(value) }
            append("\n")
            inSpans(labelStyle) { append(label) }
        }
    }

    private fun navigateToFollowing(view: View) {
        val controller = findNavController()
        // Navigation needs the signed-in user's id; a null value shows the login prompt instead of navigating.
        val currentId = profileViewModel.userState.value ?: run {
            requireActivity().showLoginDialog { showLoginDialog() }
            return
        }
        controller.navigateFollowing(currentId, userIdParam)
    }

    /**
     * This mirrors navigateToFollowing: with no signed-in user id it shows the login prompt,
     * otherwise it navigates to this profile's followers.
     */
    private fun navigateToFollowers(view: View) {
        val controller = findNavController()
        val currentId = profileViewModel.userState.value ?: run {
            requireActivity().showLoginDialog { showLoginDialog() }
            return
        }
        controller.navigateFollowers(currentId, userIdParam)
    }

    /**
     * Reviews visibility is tied to content so that loading and error states show no stale
     * reviews.
     */
    private fun setContentVisible(isVisible: Boolean) {
        binding.content.isVisible = isVisible
        binding.reviews.isVisible = isVisible
    }

    private fun setLoadingVisible(isVisible: Boolean) {
        binding.loadingIndicator.isVisible = isVisible
    }

    private fun setErrorVisible(isVisible: Boolean) {
        binding.headerBinding.root.isVisible = isVisible
    }

    /**
     * A default AuthenticationConfig is used, and no result is collected from the started
     * activity.
     */
    private fun showLoginDialog() {
        startActivity(AuthenticationResultContract().createIntent(requireContext(), AuthenticationConfig()))
    }

    /**
     * The order of parameters must match what the Koin definition of FriendProfileViewModel
     * expects.
     */
    private fun createParams() = parametersOf(
        userIdParam
    )

    companion object
}
