/*
 * Collects an email or phone number for sign-in or registration, checks it through
 * IdentificationViewModel, and hands the user on to the next authentication screen. onViewCreated
 * first builds the views, which wires tabs, text fields and the button to view model calls, and
 * then observes the view model's LiveData to update the UI and navigate. Email typing goes through
 * updateEmail; Continue sends either checkEmail or requestPhoneOtp depending on the selected
 * method. The view model answers through a one-shot navigation event carrying an Identity, which
 * decides which fragment replaces this one.
 */
package app.gohere.core.ui.authentication.identification

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.fragment.app.replace
import app.gohere.core.R
import app.gohere.core.ResourceIds
import app.gohere.core.databinding.IdentificationFragmentBinding
import app.gohere.core.di.KoinScopeOwner
import app.gohere.core.extensions.bindActivationState
import app.gohere.core.extensions.buildIconSpan
import app.gohere.core.extensions.resolveAnnotatedLinks
import app.gohere.core.extensions.setOnTabPositionSelected
import app.gohere.core.extensions.toUserMessage
import app.gohere.core.helpers.LinkifyHelper
import app.gohere.core.model.Resource
import app.gohere.core.model.isFailure
import app.gohere.core.model.isLoading
import app.gohere.core.ui.authentication.AuthenticationActivity
import app.gohere.core.ui.authentication.identification.data.IdentificationMethod
import app.gohere.core.ui.authentication.otp.PhoneVerificationFragment
import app.gohere.core.ui.authentication.registration.details.UserDetailsFragment
import app.gohere.core.ui.authentication.registration.details.UserDetailsInitializer
import app.gohere.core.ui.authentication.signin.SignInFragment
import app.gohere.core.ui.utils.observeEvent
import app.gohere.core.ui.utils.setOnClick
import app.gohere.core.ui.utils.viewBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Entry screen of the authentication flow: collects an email or phone number, then replaces itself
 * in ResourceIds.FRAGMENT_CONTAINER with sign-in, registration or phone verification.
 */
class IdentificationFragment : Fragment(R.layout.identification_fragment), KoinScopeOwner {

    companion object {
        private const val EXTRA_IS_LOGIN = "extra_is_login"

        /**
         * Only the login flag is passed; IdentificationFragment reads it back through isLogin.
         */
        fun createArgs(isLogin: Boolean) = bundleOf(EXTRA_IS_LOGIN to isLogin)
    }

    /**
     * The binding is made from the current view on demand; the first lambda gets the binding,
     * which may be null, for teardown and removes the email watcher from it.
     */
    private val binding by viewBinding({ detachEmailWatcher(it) }) {
        IdentificationFragmentBinding.bind(requireView())
    }

    /**
     * Kept only so detachEmailWatcher can remove the same listener that setupEmailField added.
     */
    private var emailWatcher: TextWatcher? = null

    private val viewModel by viewModel<IdentificationViewModel>()

    private val helper: LinkifyHelper by inject()

    private val authActivity
        get() = requireActivity() as AuthenticationActivity

    /**
     * Missing or absent argument defaults to false, so the screen behaves as registration unless
     * createArgs(true) was used.
     */
    private val isLogin by lazy {
        requireArguments().getBoolean(EXTRA_IS_LOGIN, false)
    }

    private fun detachEmailWatcher(binding: IdentificationFragmentBinding?) {
        binding?.emailEditText?.removeTextChangedListener(emailWatcher)
    }

    fun setupViews() {
        updateSubtitle()
        setupTabs()
        setupEmailField()
        setupPhoneInput()
        setupDisclaimer()
        setupContinueButton()
    }

    private fun setupEmailField() {
        binding.emailLayout.bindActivationState()
        // Each text change pushes the full current text to the view model, so the view model
        // always holds the latest email.
        emailWatcher = binding.emailEditText.doAfterTextChanged {
            viewModel.updateEmail(it.toString())
        }
    }

    private fun updateSubtitle() {
        binding.hintView.text = if (isLogin) {
            getString(R.string.id_welcome_back)
        } else {
            SpannableStringBuilder().buildIconSpan(
                requireContext(),
                getString(R.string.id_description2),
                R.drawable.pinned_16px,
                binding.hintView.textSize,
                binding.hintView.textColors
            )
        }
    }

    private fun setupDisclaimer() = binding.disclaimerTextView.run {
        isGone = isLogin
        resolveAnnotatedLinks(helper::resolve)
    }

    /**
     * Tabs are added at index method.order after sorting by order, so a tab's position equals its
     * method's order; showMethodTab relies on this to select by order, and onTabSelected maps the
     * position back through fromPosition.
     */
    private fun setupTabs() = binding.phoneEmailTabs.run {
        IdentificationMethod.all().sortedBy { it.order }.forEach { method ->
            addTab(newTab().setText(method.labelRes), method.order)
        }
        setOnTabPositionSelected(::onTabSelected)
        // Registration hides the method tabs and forces EMAIL, so the phone path is only offered
        // when logging in.
        if (!isLogin) {
            isGone = true
            viewModel.setPosition(IdentificationMethod.EMAIL)
        }
    }

    private fun setupContinueButton() {
        binding.continueButton.setOnClick(::onContinueClicked)
    }

    private fun setupPhoneInput() = binding.phoneInput.run {
        // The mask view covers the country picker, so a tap on it opens the country selection
        // dialog.
        binding.clickableMaskView.setOnClick(::onMaskClicked)
        // Attaches the phone number field to the country code picker.
        countryCodePicker.registerCarrierNumberEditText(phoneField)
        countryCodePicker.setPhoneNumberValidityChangeListener(viewModel::setTermsAccepted)
    }

    private fun onMaskClicked(view: View) {
        binding.phoneInput.countryCodePicker.launchCountrySelectionDialog()
    }

    /**
     * Any position other than PHONE, including a null value before the view model sets one, takes
     * the email path.
     */
    private fun onContinueClicked(view: View) {
        val position = viewModel.currentPosition.value
        if (position == IdentificationMethod.PHONE) {
            // The picker builds the full international number with a leading plus from the chosen
            // country code and the carrier number typed in phoneField.
            val phoneNumber = binding.phoneInput.countryCodePicker.getFullNumberWithPlus()
            viewModel.requestPhoneOtp(phoneNumber)
        } else {
            val email = binding.emailEditText.text.toString()
            viewModel.checkEmail(email)
        }
    }

    private fun onTabSelected(position: Int) = viewModel.setPosition(IdentificationMethod.fromPosition(position))

    fun observeViewModel() {
        observeSelectedMethod()
        observeContinueEnabled()
        observeIdentityResult()
        observeLoginEvent()
    }

    private fun observeSelectedMethod() {
        viewModel.currentPosition.observe(viewLifecycleOwner, ::showMethodTab)
    }

    private fun observeContinueEnabled() {
        viewModel.canContinue.observe(viewLifecycleOwner, ::setContinueEnabled)
    }

    private fun observeIdentityResult() {
        viewModel.navigation.observeEvent(viewLifecycleOwner, ::handleIdentity)
    }

    private fun observeLoginEvent() {
        viewModel.state.observe(viewLifecycleOwner, ::updateUi)
    }

    private fun setContinueEnabled(enabled: Boolean) {
        binding.continueButton.isEnabled = enabled
    }

    private fun showMethodTab(method: IdentificationMethod) {
        // The null-safe call skips selection if no tab exists at that index, for example when the
        // value arrives before the tabs are added.
        binding.phoneEmailTabs.getTabAt(method.order)?.select()
        binding.phoneInput.root.isVisible = method == IdentificationMethod.PHONE
        binding.emailLayout.isVisible = method == IdentificationMethod.EMAIL
    }

    /**
     * The progress bar and the Continue button swap while loading; isInvisible keeps their layout
     * space, so the screen does not jump.
     */
    private fun updateUi(resource: Resource<*>) {
        binding.progress.isInvisible = !resource.isLoading()
        binding.continueButton.isInvisible = resource.isLoading()
        binding.error.isVisible = resource.isFailure()
        // The error text is only rewritten on failure; in other states the old text stays but the
        // view is hidden.
        if (resource is Resource.Failure<*>) {
            binding.error.text = errorMessage(resource.error)
        }
    }

    private fun errorMessage(throwable: Throwable) = throwable.toUserMessage(requireContext())

    private fun handleIdentity(identity: Identity) {
        when (identity) {
            is Identity.Email -> {
                // An existing account always goes to sign-in, even from the registration screen;
                // an unknown email starts registration with the email prefilled.
                if (identity.exists) openSignIn(identity.email, isLogin.not())
                else openRegistration(UserDetailsInitializer.UserDetailsEmail(identity.email))
            }

            is Identity.Phone -> openPhoneVerification(identity.phoneNumber)
        }
    }

    /**
     * All three navigation methods replace this fragment in the shared container and add a named
     * back-stack entry, so Back returns to this screen.
     */
    private fun openRegistration(initializer: UserDetailsInitializer) = authActivity.supportFragmentManager.commit {
        replace<UserDetailsFragment>(
            containerViewId = ResourceIds.FRAGMENT_CONTAINER,
            args = UserDetailsFragment.args(initializer),
        )
        // Reordering lets the fragment manager optimise the replace within the transaction.
        setReorderingAllowed(true)
        addToBackStack("UserDetailsFragment")
    }

    private fun openPhoneVerification(phoneNumber: String) = authActivity.supportFragmentManager.commit {
        replace<PhoneVerificationFragment>(
            containerViewId = ResourceIds.FRAGMENT_CONTAINER,
            args = PhoneVerificationFragment.newInstance(phoneNumber)
        )
        setReorderingAllowed(true)
        addToBackStack("PhoneVerificationFragment")
    }

    private fun openSignIn(email: String, exists: Boolean) = requireActivity().supportFragmentManager.commit {
        replace<SignInFragment>(
            containerViewId = ResourceIds.FRAGMENT_CONTAINER,
            args = SignInFragment.newBundle(email, exists)
        )
        setReorderingAllowed(true)
        addToBackStack("SignInFragment")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views are set up before observing, so the tabs, listeners and watcher already exist when
        // LiveData delivers its current values.
        setupViews()
        observeViewModel()
    }
}
