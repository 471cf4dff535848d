/*
 * Shows a user's own profile screen for the user id passed in its arguments, built by the
 * companion's invoke and read back by userId. onViewCreated adds the reviews child fragment once,
 * wires click handlers and the error panel, then observes the view model's state. Each state sets
 * the content, loading and error groups together, so none stays visible from an earlier state.
 * Follower, following and review counts are drawn as two-line styled spans.
 */
package app.gohere.core.ui.profile.own

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.TextAppearanceSpan
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.navigation.fragment.findNavController
import app.gohere.core.AppDrawables
import app.gohere.core.AppStrings
import app.gohere.core.AppStyles
import app.gohere.core.Layouts
import app.gohere.core.databinding.FragmentOwnProfileBinding
import app.gohere.core.di.KoinScopeOwner
import app.gohere.core.extensions.loadProfileImage
import app.gohere.core.model.OwnProfile
import app.gohere.core.navigation.navigateMoreFriends
import app.gohere.core.navigation.navigateOwnFollowers
import app.gohere.core.navigation.navigateOwnFollowing
import app.gohere.core.navigation.navigateToEditProfile
import app.gohere.core.ui.profile.own.reviews.UserReviewsFragment
import app.gohere.core.ui.reviews.user.UserReviewAction
import app.gohere.core.ui.utils.fragmentViewBinding
import app.gohere.core.ui.utils.setOnClick
import com.bumptech.glide.Glide
import org.koin.androidx.viewmodel.ext.android.viewModel

class OwnProfileFragment :
    Fragment(Layouts.fragment_own_profile),
    KoinScopeOwner {
    /**
     * Binds the already-inflated layout through requireView(), so it can only be used while the
     * fragment's view exists.
     */
    private val binding by fragmentViewBinding {
        FragmentOwnProfileBinding.bind(requireView())
    }

    /**
     * Read on first use and cached; throws if the fragment has no arguments or they lack the id,
     * so the fragment must be created with the bundle from invoke.
     */
    private val userId by lazy {
        requireNotNull(requireArguments().getString(KEY_USER_ID))
    }

    private val viewModel : OwnProfileViewModel by viewModel()

    companion object {
        // Key shared by invoke when writing the id and by userId when reading it back.
        private const val KEY_USER_ID = "bundle_key_user_id"

        // Builds the fragment arguments for the given user.
        operator fun invoke(userId : String): Bundle{
            return bundleOf(
                KEY_USER_ID to userId
            )
        }
    }

    /**
     * Each handler receives the clicked View but ignores it; edit profile and edit bio both lead
     * to the same editor.
     */
    private fun setupClickListeners() {
        binding.run {
            followingCount.setOnClick(::onFollowingClicked)
            followersCount.setOnClick(::onFollowersClicked)
            editProfile.setOnClick(::onEditProfileClicked)

            editProfileBio.setOnClick(::onEditBioClicked)

            searchFriends.setOnClick(::onSearchFriendsClicked)
        }
    }

    private fun setupViews(){
        setupClickListeners()

        setupEmptyState()
    }

    override fun onViewCreated(
        view : View,
        savedInstanceState : Bundle?
    ){
        super.onViewCreated(view, savedInstanceState)

        // After recreation the child fragment manager restores the reviews fragment itself, so it
        // is only added on a fresh start; showReviewsFragment also checks its tag.
        if(savedInstanceState == null){
            showReviewsFragment()
        }

        // Listeners and the error panel are set up before observing, so the first delivered state
        // finds them ready.
        setupViews()

        startObserving()
    }

    private fun startObserving(){
        observeProfileState()
    }

    private fun observeProfileState(){
        // Scoped to viewLifecycleOwner, so the observer is removed with the view and never touches
        // a destroyed binding.
        viewModel.liveState.observe(viewLifecycleOwner, ::handleProfileState)
    }

    private fun setContentVisible(visible : Boolean){
        // The reviews container is shown and hidden together with the main content.
        binding.content.isVisible = visible
        binding.reviews.isVisible = visible
    }

    private fun setEmptyVisible(visible : Boolean){
        binding.included.root.isVisible = visible
    }

    private fun setLoadingVisible(visible : Boolean){
        binding.loadingIndicator.isVisible = visible
    }

    /**
     * The error's throwable is not read here; the panel always shows the fixed title set in
     * setupEmptyState.
     */
    private fun handleProfileState(state : ProfileState){
        when(state){

            is ProfileState.Data -> {
                setContentVisible(true)

                renderProfile(state.data)

                setLoadingVisible(false)
                setEmptyVisible(false)
            }

            ProfileState.FullscreenLoading -> {
                setContentVisible(false)

                setLoadingVisible(true)

                setEmptyVisible(false)
            }

            is ProfileState.FullscreenError -> {
                setContentVisible(false)

                setLoadingVisible(false)

                setEmptyVisible(true)

            }
        }
    }

    private fun renderProfile(uiData : OwnProfile){
        loadAvatar(uiData)
        bindProfileDetails(uiData)
        updateReviewsTabTitle(uiData)
    }

    private fun loadAvatar(uiData : OwnProfile){
        Glide
            .with(this)
            .loadProfileImage(uiData.profile.avatar)
            .into(binding.imageView)
    }

    private fun bindProfileDetails(uiData : OwnProfile){
        with(binding){
            captionText.text = uiData.fullName

            hometown.text = uiData.profile.hometown
            // An empty hometown hides the row instead of leaving a blank line.
            hometown.isGone =
                uiData.profile.hometown.isEmpty()

            // A followingCount of 12 gives "12" on one line and the following label on the next.
            followingCount.text =
                createStatSpan(
                    uiData.followingCount.toString(),
                    getString(AppStrings.following)
                )

            followersCount.text =
                createStatSpan(
                    uiData.followersCount.toString(),
                    getString(AppStrings.followers)
                )

            footerText.text =
                createStatSpan(
                    uiData.reviewCount.toString(),
                    getString(AppStrings.reviews)
                )

            bio.text = uiData.profile.biography
            // Bio and the edit-bio prompt are complementary: an empty biography hides the bio and
            // shows the prompt, a non-empty one does the reverse.
            bio.isGone = uiData.profile.biography.isEmpty()

            editProfileBio.isGone = uiData.profile.biography.isNotEmpty()
        }
    }

    private fun updateReviewsTabTitle(uiData : OwnProfile){
        // Assumes the first tab holds reviews; if no tab exists at index 0, the safe call below
        // skips the update.
        val firstTab =
            binding.tabLayout.getTabAt(0)

        // With reviewCount 5 this gives the reviews label followed by " (5)".
        firstTab?.text =
            "${getString(AppStrings.reviews)} " +
                    "(${uiData.reviewCount})"
    }

    private fun setupEmptyState(){
        binding.included.run {
            messageText.text = getString(AppStrings.own_profile_error_title)

            noResultsButton.setOnClickListener {
                // Retrying calls loadProfile, which cancels any earlier collection before starting
                // a new one.
                reloadProfile(it)
            }

            noResultsImage.setImageResource(
                AppDrawables.own_profile_error_image
            )
        }
    }

    private fun reloadProfile(view : View){
        viewModel.loadProfile()
    }

    private fun showReviewsFragment(){
        // The tag check stops a second reviews fragment from being added over one that already
        // exists.
        if(
            childFragmentManager.findFragmentByTag(
                "ReviewsFragment"
            ) != null
        ){
            return
        }

        childFragmentManager.commit {
            setReorderingAllowed(true)

            // Places the child in the reviews container, passing the same userId the header uses.
            add(
                binding.reviews.id,
                UserReviewsFragment::class.java,
                UserReviewsFragment.newArguments(
                    userId = userId,
                    userReviewAction = UserReviewAction(
                        isOptionEnabled = true
                    )
                ),
                "ReviewsFragment"
            )
        }
    }

    private fun onFollowingClicked(view : View){
        findNavController().navigateOwnFollowing(
            ownUserId = userId
        )
    }

    private fun onFollowersClicked(view : View){
        findNavController().navigateOwnFollowers(
            ownUserId = userId
        )
    }

    private fun onEditProfileClicked(view : View){
        openEditProfile()
    }

    private fun onEditBioClicked(view : View){
        openEditProfile()
    }

    private fun onSearchFriendsClicked(view : View){
        findNavController().navigateMoreFriends(
            ownUserId = userId
        )
    }

    private fun openEditProfile(){
        findNavController().navigateToEditProfile()
    }

    /**
     * Builds "count\nlabel" with a separate text appearance on each part. With count "12", the
     * count style covers 0 to 2, the newline sits at 2 and the label style starts at 3.
     */
    private fun createStatSpan(
        count : String,
        label : String
    ) : SpannedString {

        val countStyle =
            TextAppearanceSpan(
                requireContext(),
                AppStyles.TextAppearance_ProfileStatCount
            )

        val labelStyle =
            TextAppearanceSpan(
                requireContext(),
                AppStyles.TextAppearance_ProfileStatLabel
            )

        val builder =
            SpannableStringBuilder()

        val countStart = builder.length

        builder.append(count)

        // INCLUSIVE_EXCLUSIVE keeps text appended after the count, such as the newline, out of the
        // count style.
        builder.setSpan(
            countStyle,
            countStart,
            builder.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        builder.append("\n")

        val labelStart = builder.length

        builder.append(label)

        builder.setSpan(
            labelStyle,
            labelStart,
            builder.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        // Returns an immutable copy, so later builder changes cannot alter the text set on the
        // view.
        return SpannedString(builder)
    }

}
