/*
 * Both the settings and the flag are ignored, so no WebView setting ever changes.
 */
package app.gohere.core;

import android.webkit.WebSettings;
import androidx.webkit.WebSettingsCompat;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the WebView APK's algorithmic darkening under Robolectric. The host has no WebView APK, while androidx.webkit reports algorithmic darkening as supported from API 33 on and
 * then sends the call to the APK, which throws here. A WebView in this host draws nothing, so the call has nothing
 * to darken: it does nothing. Registered for every test in robolectric.properties.
 */
@Implements(WebSettingsCompat.class)
public class ShadowWebSettingsCompat {
    @Implementation
    protected static void setAlgorithmicDarkeningAllowed(WebSettings settings, boolean allow) {
    }
}
