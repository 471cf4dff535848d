/*
 * Shows the FAQ web page inside a WebView below a toolbar. When the view is created, the app bar
 * is padded for the status bar inset, the toolbar's back arrow is wired, and the web view is set
 * up. Web view setup turns on JavaScript and DOM storage, sends mailto links to the mail app,
 * matches dark mode to the app theme, and finally loads the URL from the injected CoreConfig.
 */
package app.gohere.core.ui.more.faq

import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import app.gohere.core.CoreConfig
import app.gohere.core.Layouts
import app.gohere.core.databinding.FragmentFaqBinding
import app.gohere.core.di.KoinScopeOwner
import app.gohere.core.extensions.applyDarkMode
import app.gohere.core.extensions.isDarkTheme
import app.gohere.core.ui.utils.sendMail
import app.gohere.core.ui.utils.viewBinding
import dev.chrisbanes.insetter.applyInsetter
import org.koin.android.ext.android.inject

class FaqFragment : Fragment(Layouts.fragmentFaq), KoinScopeOwner {

    /**
     * The binding is built from requireView(), so it may only be read while the fragment has a
     * view, from onViewCreated onward.
     */
    private val binding by viewBinding { FragmentFaqBinding.bind(requireView()) }

    private val faqConfig by inject<CoreConfig>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding.appbar) {
            applyInsetter {
                type(statusBars = true) {
                    padding()
                }
            }
        }
        setupNavigation()
        setupWebView()
    }

    private fun setupWebView() {
        with(binding.webView) {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            // Intercepts each navigation the page starts, so mail links never load as pages.
            webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    val url = request?.url?.toString()
                    // mailto links go to the mail app instead of the web view
                    return if (url?.startsWith("mailto:") == true) {
                        // Strips the scheme prefix and passes the rest as the single recipient,
                        // with an empty subject and body; returning true tells the WebView the
                        // link was handled, so the page stays put.
                        val recipient = url.replace("mailto:", "")
                        requireContext().sendMail(arrayOf(recipient), "", "")
                        true
                    } else {
                        // The base client returns false here, so the WebView loads any other URL
                        // itself.
                        super.shouldOverrideUrlLoading(view, request)
                    }
                }
            }

            applyDarkMode(
                enabled = requireContext().isDarkTheme(),
            )

            // Loading comes last so that the client and dark mode are already set before the first
            // request.
            loadUrl(faqConfig.faqUrl)
        }
    }

    private fun setupNavigation() {
        binding.toolbar.setNavigationOnClickListener {
            // Going through the back dispatcher lets any registered back callbacks run before the
            // default back behaviour.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    companion object
}
