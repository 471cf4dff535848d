/*
 * Embeds an Android WebView in Compose to show an HTML string. The factory builds the view once
 * with scroll bar, dark mode and background settings. It also sets a client that calls
 * onPageLoaded whenever a page finishes. The update block then loads html into that view, so
 * recomposing with a new html value reloads it.
 */
package app.gohere.core.ui.common.widgets

import android.content.Context
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.viewinterop.AndroidView
import app.gohere.core.extensions.applyForceDark
import app.gohere.core.extensions.isDarkTheme

@Composable
fun WebViewCompose(
    html: String,
    modifier: Modifier = Modifier,
    isScrollable: Boolean = true,
    onPageLoaded: () -> Unit = {},
) {
    AndroidView(factory = { context ->
        createWebView(isScrollable, onPageLoaded, context)
    }, modifier = modifier, update = { view ->
        loadHtml(html, view)
    })
}


private fun createWebView(
    isScrollable: Boolean,
    onPageLoaded: () -> Unit,
    context: Context,
): WebView {
    val webView = WebView(context).apply {
        isVerticalScrollBarEnabled = isScrollable
        applyForceDark(context.isDarkTheme())
        // The background stays white in both themes; only the page content is affected by the
        // force-dark setting above.
        setBackgroundColor(Color.White.toArgb())

        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                onPageLoaded.invoke()
            }
        }
    }
    return webView
}

private fun loadHtml(
    html: String, view: WebView
) {
    // With a null base URL, relative links in the markup resolve against about:blank; the content
    // is read as UTF-8 HTML.
    view.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
}
