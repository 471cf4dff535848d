/*
 * Turns dark rendering of a WebView on or off through whichever WebSettingsCompat feature the
 * installed WebView supports.
 */
package app.gohere.core.extensions

import android.webkit.WebView
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature

fun WebView.applyForceDark(forceDark: Boolean) {
    // Algorithmic darkening replaces the force dark settings where it is supported.
    if (WebViewFeature.isFeatureSupported("ALGORITHMIC_DARKENING")) {
        WebSettingsCompat.setAlgorithmicDarkeningAllowed(this.settings, forceDark)
    } else {
        // Without algorithmic darkening, the force dark mode follows forceDark, and each setting
        // is applied only when its feature is supported.
        if (WebViewFeature.isFeatureSupported("FORCE_DARK")) {
            WebSettingsCompat.setForceDark(
                this.settings,
                if (forceDark) {
                    WebSettingsCompat.FORCE_DARK_ON
                } else {
                    WebSettingsCompat.FORCE_DARK_OFF
                }
            )
        }
        // The strategy is set whatever forceDark is, and it prefers the page's own dark theme over
        // darkening by the WebView.
        if (WebViewFeature.isFeatureSupported("FORCE_DARK_STRATEGY")) {
            WebSettingsCompat.setForceDarkStrategy(
                this.settings,
                WebSettingsCompat.DARK_STRATEGY_PREFER_WEB_THEME_OVER_USER_AGENT_DARKENING
            )
        }
    }
}

fun WebView.applyDarkMode(enabled: Boolean) = applyForceDark(enabled)
