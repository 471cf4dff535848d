/*
 * Screen for editing the signed-in user's own profile. Each field, the avatar picker and the
 * privacy switch report edits to EditProfileViewModel, which holds the draft and decides on
 * validation, saving and leaving. The fragment renders uiState into which of the form, the spinner
 * and the error panel is shown, and reacts to separate event streams for field errors, dismissal,
 * the discard prompt and exit. Every back press goes first to the view model through backCallback.
 * The callback is switched off before the fragment re-dispatches back to actually leave.
 */
package app.gohere.core.ui.profile.own.edit

import android.content.Context
import android.content.DialogInterface
import android.net.Uri
import android.text.TextWatcher
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.CompoundButton
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.gohere.core.AppDrawables
import app.gohere.core.AppStrings
import app.gohere.core.Layouts
import app.gohere.core.ResourceIds
import app.gohere.core.databinding.FragmentEditOwnProfileBinding
import app.gohere.core.extensions.clearErrorOnTyping
import app.gohere.core.extensions.gone
import app.gohere.core.extensions.hideKeyboardInActivity
import app.gohere.core.extensions.loadProfileImage
import app.gohere.core.extensions.toUserMessage
import app.gohere.core.extensions.visible
import app.gohere.core.navigation.navigateToDeleteProfile
import app.gohere.core.ui.common.AvatarPickerFragment
import app.gohere.core.ui.profile.own.edit.data.EditProfileModel
import app.gohere.core.ui.profile.own.edit.data.EditProfileUiState
import app.gohere.core.ui.utils.beToolbarWithBack
import app.gohere.core.ui.utils.click
import app.gohere.core.ui.utils.observeEvent
import app.gohere.core.ui.utils.viewBinding
import com.bumptech.glide.Glide
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dev.chrisbanes.insetter.applyInsetter
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The base class supplies showPickerDialog and delivers the chosen image to onAvatarReady.
 */
class EditProfileFragment : AvatarPickerFragment(Layouts.fragment_edit_own_profile) {
    /**
     * The binding is built from requireView on first use. The first lambda passes the binding it
     * receives, possibly null, to clearWatchers so the stored listeners can be detached.
     */
    private val bindingDelegate =
        viewBinding({ clearWatchers(it) }) { FragmentEditOwnProfileBinding.bind(requireView()) }

    /**
     * doAfterTextChanged returns the TextWatcher it adds, and keeping it here is what lets
     * clearWatchers remove it later.
     */
    private var firstNameWatcher: TextWatcher? = null
    private var lastNameWatcher: TextWatcher? = null
    private var hometownWatcher: TextWatcher? = null
    private var bioWatcher: TextWatcher? = null

    /**
     * Enabled from creation, so the dispatcher never pops this screen by itself. handleFinished
     * and onDiscardConfirmed disable it before calling onBackPressed; otherwise that call would
     * land back in viewModel.onBackPressed instead of leaving.
     */
    private val backCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                viewModel.onBackPressed()
            }
        }

    private val binding by bindingDelegate
    private val viewModelOf: EditProfileViewModel by viewModel()
    private val viewModel: EditProfileViewModel
        get() = viewModelOf

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // IME and navigation bar insets become root padding, so the keyboard pushes the form up
        // rather than covering fields.
        binding.root.applyInsetter {
            type(ime = true, navigationBars = true) {
                padding()
            }
        }
        // The watchers are attached before any state is observed, so later setText calls in
        // bindProfileData also fire them and push the loaded values into the view model.
        setupViews()
        observeState()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Passing the fragment as owner ties the callback to its lifecycle. Registering in
        // onAttach makes it active before any view exists.
        requireActivity().onBackPressedDispatcher.addCallback(this, backCallback)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Collection runs only while the fragment is at least STARTED and restarts on each start.
        // A null model closes the screen by popping the back stack, and non-null values are
        // ignored here.
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.userFlow.collectLatest { model ->
                    if (model == null) {
                        findNavController().popBackStack()
                    }
                }
            }
        }
    }

    /**
     * The image view itself is only reloaded when a Content state is rendered.
     */
    override fun onAvatarReady(uri: Uri) {
        viewModel.onAvatarChanged(uri)
    }

    private fun setupViews() {
        setupToolbar()
        setupAvatarClick()
        setupPhoneInput()
        setupFirstNameWatcher()
        setupLastNameWatcher()
        setupHometownWatcher()
        setupBioWatcher()
        setupEmailWatcher()
        setupSecondaryButtons()
        setupVisibilityToggle()
        setupSaveButton()
        setupEmptyState()
        setupBackButton()
    }

    private fun setupBioWatcher() {
        bioWatcher =
            binding.bio.doAfterTextChanged { text ->
                text?.toString()?.let { viewModel.onBioChanged(it) }
            }
    }

    /**
     * The phone number is shown read-only here. The empty click listener makes the phone row
     * consume taps without doing anything.
     */
    private fun setupSecondaryButtons() {
        binding.phoneInput.apply {
            phoneField.isEnabled = false
            root.setOnClickListener { }
        }
    }

    /**
     * The switch reads as "public", so onVisibilityChanged inverts it before reporting privacy.
     */
    private fun setupVisibilityToggle() {
        binding.visibilitySwitch.setOnCheckedChangeListener(::onVisibilityChanged)
    }

    private fun setupSaveButton() {
        // The bottom button and the toolbar action both call viewModel.onSaveClicked().
        binding.save.click(::onSaveTap)
    }

    private fun setupToolbar() {
        binding.appbarLayout.applyInsetter {
            type(statusBars = true) {
                padding()
            }
        }
        binding.toolbar
            .apply {
                beToolbarWithBack(requireActivity())
                setOnMenuItemClickListener(::onMenuItemSelected)
            }
    }

    private fun setupFirstNameWatcher() {
        binding.firstNameLayout.clearErrorOnTyping()
        firstNameWatcher =
            binding.firstName.doAfterTextChanged { text ->
                text?.toString()?.let { viewModel.onFirstNameChanged(it) }
            }
    }

    private fun setupLastNameWatcher() {
        binding.lastNameLayout.clearErrorOnTyping()
        lastNameWatcher =
            binding.lastName.doAfterTextChanged { text ->
                text?.toString()?.let { viewModel.onLastNameChanged(it) }
            }
    }

    private fun setupHometownWatcher() {
        hometownWatcher =
            binding.hometown.doAfterTextChanged { text ->
                text?.toString()?.let { viewModel.onUsernameChanged(it) }
            }
    }

    private fun setupEmailWatcher() {
        binding.emailLayout.clearErrorOnTyping()
        binding.email.doAfterTextChanged { text ->
            text?.toString()?.let { viewModel.onEmailChanged(it) }
        }
    }

    /**
     * The error panel doubles as the load-failure view. Its button retries by calling
     * onSaveClicked, which reloads the profile through loadProfile rather than saving.
     */
    private fun setupEmptyState() {
        binding.errorState.apply {
            noResultsImage.setImageResource(AppDrawables.img_error)
            messageText.setText(AppStrings.profile_load_error)
            noResultsButton.apply {
                visible()
                setText(AppStrings.retry)
                setOnClickListener(::onSaveClicked)
            }
        }
    }

    private fun setupPhoneInput() {
        binding.phoneInput
            .apply {
                // Links the country picker to the number field so the number is read together with
                // the selected country code.
                countryCodePicker.registerCarrierNumberEditText(phoneField)
            }
    }

    private fun setupAvatarClick() {
        binding.profileImage.click(::onAvatarClick)
    }

    private fun setupBackButton() {
        binding.deleteProfileButton.setOnClickListener(::onBackClicked)
    }

    /**
     * Safe calls make this a no-op when the binding is already null.
     */
    private fun clearWatchers(binding: FragmentEditOwnProfileBinding?) {
        binding?.firstName?.removeTextChangedListener(firstNameWatcher)
        binding?.lastName?.removeTextChangedListener(lastNameWatcher)
        binding?.hometown?.removeTextChangedListener(hometownWatcher)
        binding?.bio?.removeTextChangedListener(bioWatcher)
    }

    /**
     * Every observer uses viewLifecycleOwner, so observers stop with the view and are registered
     * afresh on each new view.
     */
    private fun observeState() {
        observeProfile()
        observeSaveEnabled()
        observeDismiss()
        observeDiscardDialog()
        observeFinished()
        observeErrors()
    }

    private fun observeProfile() {
        viewModel.uiState.observe(viewLifecycleOwner, ::renderState)
    }

    /**
     * Each branch sets the visibility of all three panels, so any state can follow any other. For
     * example, LoadFailed hides the form and spinner and shows the retry panel. LoadFailed and
     * ValidationErrors skip hidePhoneError, so phone and email errors delivered as events stay on
     * screen.
     */
    private fun renderState(state: EditProfileUiState) {
        when (state) {
            is EditProfileUiState.Content -> {
                setMainVisible(true)
                setLoadingIndicatorVisible(false)
                setLoadingVisible(false)
                showSaveButton()
                hideErrorText()
                hidePhoneError()
                // Every Content emission rebinds the image and all fields from state.profile,
                // replacing whatever is currently typed.
                bindProfileImage(state.profile)
                bindProfileData(state.profile)
            }
            is EditProfileUiState.Loading -> {
                setMainVisible(false)
                setLoadingIndicatorVisible(true)
                setLoadingVisible(false)
                showSaveButton()
                hideErrorText()
                hidePhoneError()
            }
            is EditProfileUiState.Saving -> {
                setMainVisible(true)
                setLoadingIndicatorVisible(false)
                setLoadingVisible(false)
                showSavingState()
                hideErrorText()
                hidePhoneError()
            }
            is EditProfileUiState.LoadFailed -> {
                setMainVisible(false)
                setLoadingIndicatorVisible(false)
                setLoadingVisible(true)
                showSaveButton()
                hideErrorText()
            }
            is EditProfileUiState.ValidationErrors -> {
                setMainVisible(true)
                setLoadingIndicatorVisible(false)
                setLoadingVisible(false)
                showSaveButton()
                hideErrorText()
            }
            is EditProfileUiState.SaveFailed -> {
                setMainVisible(true)
                setLoadingIndicatorVisible(false)
                setLoadingVisible(false)
                showSaveButton()
                hidePhoneError()
                showError(state.error)
            }
        }
    }

    private fun observeErrors() {
        // Field errors arrive as events separate from uiState, so renderState only ever clears
        // them.
        viewModel.phoneErrorState.observeEvent(viewLifecycleOwner, ::showPhoneError)
        viewModel.emailErrorState.observeEvent(viewLifecycleOwner, ::showEmailErrorText)
    }

    private fun observeSaveEnabled() {
        // One flag drives both the bottom button and the toolbar save action.
        viewModel.editedProfileState.observe(viewLifecycleOwner, ::updateSaveEnabled)
    }

    private fun observeFinished() {
        viewModel.exitEvent.observeEvent(viewLifecycleOwner, ::handleFinished)
    }

    private fun observeDismiss() {
        viewModel.noChangesEvent.observeEvent(viewLifecycleOwner, ::onDismissRequested)
    }

    private fun observeDiscardDialog() {
        viewModel.discardEvent.observeEvent(viewLifecycleOwner, ::showDiscardDialog)
    }

    /**
     * This toggles the error panel, not a spinner, and it always hides saveLoadingIndicator. In
     * the Saving branch it runs before showSavingState, which then shows that indicator again, so
     * the order matters.
     */
    private fun setLoadingVisible(isVisible: Boolean) {
        binding.errorState.root.apply {
            this.isVisible = isVisible
            binding.saveLoadingIndicator.gone()
        }
    }

    private fun setLoadingIndicatorVisible(isVisible: Boolean) {
        binding.loadingIndicator
            .isVisible = isVisible
    }

    private fun setMainVisible(isVisible: Boolean) {
        binding.mainContainer
            .isVisible = isVisible
    }

    private fun showSavingState() {
        binding.saveLoadingIndicator.visible()
        binding.save.gone()
        // Scrolls to the bottom so the progress indicator that replaced the save button is on
        // screen.
        binding.mainContainer.fullScroll(View.FOCUS_DOWN)
    }

    private fun showSaveButton() {
        binding.saveLoadingIndicator.gone()
        binding.save.visible()
    }

    private fun bindProfileData(profile: EditProfileModel) {
        binding.apply {
            firstName.setText(profile.firstName)
            lastName.setText(profile.lastName)
            bio.setText(profile.biography)
            hometown.setText(profile.hometown)
            email.setText(profile.email)
            // A null phoneCode leaves the picker's current country unchanged.
            profile.phoneCode?.let { phoneInput.countryCodePicker.setCountryForPhoneCode(it) }
            phoneInput.phoneField.setText(profile.phoneNumber)
            // The switch means visible to others, so it is the inverse of isPrivate.
            visibilitySwitch.isChecked = !profile.isPrivate
        }
    }

    private fun showError(error: Throwable) {
        binding.errorText.text = error.toUserMessage(requireContext())
        binding.errorText.visible()
        // The error text sits at the bottom of the form, so it is scrolled into view.
        binding.mainContainer.fullScroll(View.FOCUS_DOWN)
    }

    private fun showEmailErrorText(error: String) {
        binding.emailLayout
            .apply {
                isErrorEnabled = true
                this.error = error
            }
    }

    private fun showPhoneError(value: String) {
        binding.errorPhoneText.apply {
            visible()
            text = value
        }
    }

    private fun hideErrorText() {
        binding.errorText.gone()
    }

    private fun hidePhoneError() {
        binding.errorPhoneText.gone()
        // Despite the name, this also clears the email field's error.
        binding.emailLayout.isErrorEnabled = false
    }

    private fun updateSaveEnabled(isEnabled: Boolean) {
        binding.save.isEnabled = isEnabled
        binding.toolbar.menu
            .findItem(ResourceIds.action_save)
            .isEnabled = isEnabled
    }

    private fun handleFinished(isFinished: Boolean) {
        if (!isFinished) {
            return
        }
        backCallback.isEnabled = false
        requireActivity().hideKeyboardInActivity()
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Unlike handleFinished, this leaves backCallback enabled, so the re-dispatched press goes
     * through viewModel.onBackPressed again.
     */
    private fun onDismissRequested(isDismiss: Boolean) {
        if (!isDismiss) {
            return
        }
        requireActivity().hideKeyboardInActivity()
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    private fun showDiscardDialog(isVisible: Boolean) {
        if (!isVisible) {
            return
        }
        // Cancel has no listener. It only closes the dialog, so the callback stays enabled and the
        // edits remain.
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(AppStrings.discard_changes_title)
            .setPositiveButton(AppStrings.discard, ::onDiscardConfirmed)
            .setNegativeButton(AppStrings.cancel, null)
            .show()
    }

    private fun bindProfileImage(profile: EditProfileModel) {
        // The avatar is reloaded on every Content state using the profile's avatar.
        Glide.with(this)
            .loadProfileImage(profile.avatar)
            .into(binding.profileImage)
    }

    private fun onSaveClicked(view: View) {
        viewModel.loadProfile()
    }

    private fun onAvatarClick(view: View) {
        showPickerDialog()
    }

    private fun onSaveTap(view: View) {
        viewModel.onSaveClicked()
    }

    private fun onBackClicked(view: View) {
        val navController = findNavController()
        navController.navigateToDeleteProfile()
    }

    private fun onMenuItemSelected(item: MenuItem): Boolean {
        // The save action is handled, but false is still returned in both branches, so the click
        // is reported as not consumed.
        if (item.itemId == ResourceIds.action_save) {
            viewModel.onSaveClicked()
            return false
        }
        return false
    }

    /**
     * Same exit sequence as handleFinished: disable the interceptor, hide the keyboard, then
     * dispatch back so the screen really leaves.
     */
    private fun onDiscardConfirmed(
        dialog: DialogInterface,
        i: Int,
    ) {
        backCallback.isEnabled = false
        requireActivity().hideKeyboardInActivity()
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    private fun onVisibilityChanged(
        view: CompoundButton,
        isChecked: Boolean,
    ) {
        // Checked means public, so the view model receives the private flag, e.g. switch on sends
        // false.
        viewModel.onPrivacyChanged(!isChecked)
    }

    companion object
}
