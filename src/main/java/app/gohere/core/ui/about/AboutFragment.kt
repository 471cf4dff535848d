/*
 * Shows a mostly static about screen with inset-aware padding and three tappable text links.
 * onViewCreated pads the root for the navigation bar, then setupToolbar pads the app bar for the
 * status bar and wires back navigation. setupLinks underlines the link texts and attaches click
 * handlers. Each handler opens its URL through openUrl on the hosting activity.
 */
package app.gohere.core.ui.about

import android.os.Bundle
import android.view.View
import androidx.core.text.buildSpannedString
import androidx.core.text.underline
import androidx.fragment.app.Fragment
import app.gohere.core.CoreConfig
import app.gohere.core.R
import app.gohere.core.databinding.FragmentAboutBinding
import app.gohere.core.di.KoinScopeOwner
import app.gohere.core.extensions.dpToPx
import app.gohere.core.extensions.openUrl
import app.gohere.core.extensions.setTopMargin
import app.gohere.core.ui.utils.viewBinding
import dev.chrisbanes.insetter.applyInsetter

class AboutFragment :
    Fragment(R.layout.fragment_about),
    KoinScopeOwner {

    /**
     * The binding wraps the already inflated layout through requireView(), so it must only be read
     * once the view exists, as in onViewCreated and the methods it calls.
     */
    private val binding by viewBinding { FragmentAboutBinding.bind(requireView()) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the bottom-side navigation bar inset is applied here, while the status bar inset
        // goes to the app bar in setupToolbar, so each inset is padded once.
        binding.root.applyInsetter {
            type(navigationBars = true) {
                padding()
            }
        }
        setupToolbar()
        setupLinks()
    }

    private fun setupToolbar() {
        binding.appbar.applyInsetter {
            type(statusBars = true) {
                padding()
            }
        }
        // The method reference fits the listener because navigateBack takes the clicked View.
        binding.toolbar.setNavigationOnClickListener(::navigateBack)
    }

    private fun setupLinks() {
        // A tap anywhere on the content layout opens the website, not only on the subtitle.
        binding.contentLayout.setOnClickListener(::openWebsite)
        // The subtitle shows the bare domain, underlined to read as a link, while the click opens
        // the fuller WEBSITE_URL.
        binding.subtitleText.text = buildSpannedString { underline { append(WEBSITE_DOMAIN) } }

        binding.footerText.apply {
            text = buildSpannedString { underline { append(getString(R.string.about_privacy_statement)) } }
            setOnClickListener(::openPrivacyStatement)
            // The 10 dp gap is converted to pixels for the current context before setting the
            // margin.
            setTopMargin(10.dpToPx(requireContext()))
        }

        binding.bodyText.apply {
            text = buildSpannedString { underline { append(getString(R.string.about_terms_statement)) } }
            setOnClickListener(::openTermsStatement)
            setTopMargin(10.dpToPx(requireContext()))
        }
    }

    private fun openPrivacyStatement(view: View) {
        // The URL is read from CoreConfig on each tap rather than stored in the fragment.
        requireActivity().openUrl(CoreConfig.getCoreConfig().privacyPolicyUrl)
    }

    private fun openTermsStatement(view: View) {
        requireActivity().openUrl(CoreConfig.getCoreConfig().termsOfUseUrl)
    }

    private fun openWebsite(view: View?) {
        requireActivity().openUrl(WEBSITE_URL)
    }

    private fun navigateBack(view: View) {
        // Going through the dispatcher lets registered back callbacks handle the press before
        // default back behaviour.
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    companion object {
        private const val WEBSITE_DOMAIN = "company.example"
        private const val WEBSITE_URL = "https://www.company.example/over-ons/"
    }
}
