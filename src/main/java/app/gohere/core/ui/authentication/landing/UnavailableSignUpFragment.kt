/*
 * Builds a landing screen from its arguments and injected helpers. It shows a title and a tinted
 * logo read from the argument bundle and a disclaimer whose annotated links are resolved through
 * LinkifyHelper. Three controls each open the authentication activity with a different AuthType.
 * onViewCreated runs all setup through setupViews once the view exists.
 */
package app.gohere.core.ui.authentication.landing

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.gohere.core.AppColors2
import app.gohere.core.AppStrings
import app.gohere.core.Layouts
import app.gohere.core.databinding.FragmentLandingLoginBinding
import app.gohere.core.di.KoinScopeOwner
import app.gohere.core.extensions.getThemeAttributeValue
import app.gohere.core.extensions.resolveAnnotatedLinks
import app.gohere.core.helpers.LinkifyHelper
import app.gohere.core.model.AuthType
import app.gohere.core.ui.authentication.AuthenticationConfig
import app.gohere.core.ui.authentication.AuthenticationResultContract
import app.gohere.core.ui.utils.viewBinding
import org.koin.android.ext.android.inject

/**Landing page with sign-in, sign-up and Facebook entry points.*/
internal class UnavailableSignUpFragment : Fragment(Layouts.fragmentLandingLogin), KoinScopeOwner {

    /**
     * Injected by Koin on first access; setupDisclaimer passes its resolve function to the
     * disclaimer view.
     */
    private val resolver: LinkifyHelper by inject()
    /**
     * The binding is built from requireView(), so it must only be accessed between onViewCreated
     * and view destruction.
     */
    private val bindingDelegate = viewBinding { FragmentLandingLoginBinding.bind(requireView()) }
    private val binding by bindingDelegate
    /**
     * Read lazily because arguments are only reliable once the fragment is attached; falls back to
     * the default landing title when absent.
     */
    private val titleRes by lazy {
        requireArguments().getInt(BUNDLE_KEY_TITLE, AppStrings.landingTitle)
    }
    private val logoRes by lazy {
        // Falls back to -1 when no logo argument was passed, so setImageResource receives a value
        // that is not a valid resource id.
        requireArguments().getInt(BUNDLE_KEY_LOGO, -1)
    }

    /**
     * The companion is named Factory, so both UnavailableSignUpFragment.Factory.newInstance and
     * UnavailableSignUpFragment.newInstance work.
     */
    companion object Factory {

        /**
         * These keys tie newInstance to the lazy readers above; renaming one side alone makes the
         * reads fall back to their defaults.
         */
        private const val BUNDLE_KEY_TITLE = "bundle_key_title"
        private const val BUNDLE_KEY_LOGO = "bundle_key_logo"

        /**
         * Returns only the argument bundle, not a fragment; the caller must set it as arguments,
         * or requireArguments() throws.
         */
        fun newInstance(
            @StringRes titleRes: Int,
            @DrawableRes logoRes: Int
        ) = bundleOf(
            BUNDLE_KEY_TITLE to titleRes,
            BUNDLE_KEY_LOGO to logoRes
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setupViews runs after super.onViewCreated, when requireView() already returns this view,
        // so the binding can be built.
        setupViews()
    }

    private fun launchAuth(authType: AuthType) {
        // Only the route is set; the other AuthenticationConfig parameters keep their defaults.
        val config = AuthenticationConfig(authRoute = authType)

        // The activity is started directly instead of being registered for a result, so the
        // contract's result is never read here.
        startActivity(
            AuthenticationResultContract().createIntent(requireContext(), config)
        )
    }

    private fun applyLogo() {
        binding.iconImage.apply {
            // logoRes is first read here, which triggers the lazy argument lookup.
            setImageResource(logoRes)
            // Clears the background and padding so that only the tinted drawable fills the icon
            // view.
            background = null
            setPadding(0, 0, 0, 0)
            // The tint colour comes from a theme attribute, so it follows the active theme instead
            // of a fixed colour.
            imageTintList = ColorStateList.valueOf(
                requireContext().getThemeAttributeValue(AppColors2.logoTint)
            )
        }
    }

    private fun applyTitle() {
        // setText takes a resource id, and an id missing from the resources throws at this point.
        binding.captionText.setText(titleRes)
    }

    /**
     * Listeners are attached before the title and logo are applied; none of these four calls
     * depends on another having run.
     */
    private fun setupViews() {
        setupClickListeners()
        setupDisclaimer()

        applyTitle()
        applyLogo()
    }


    private fun setupDisclaimer() {
        val disclaimerTextView = binding.disclaimerTextView
        // The helper's resolve is passed as a function reference rather than called here.
        disclaimerTextView.resolveAnnotatedLinks(resolver::resolve)
    }

    private fun setupClickListeners() {
        // The subtitle text doubles as the sign-in entry point; the primary button starts Facebook
        // login and the secondary starts sign-up.
        binding.subtitleText.setOnClickListener {
            launchAuth(AuthType.SIGN_IN)
        }

        binding.primaryButton.setOnClickListener {
            launchAuth(AuthType.FACEBOOK_AUTHENTICATION)
        }

        binding.secondaryButton.setOnClickListener {
            launchAuth(AuthType.SIGNUP)
        }
    }
}
