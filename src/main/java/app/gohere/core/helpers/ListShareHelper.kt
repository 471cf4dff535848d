/*
 * Builds a plain-text share intent whose text is a deep link to a list, formed from the configured
 * base URL, list path and the list id.
 */
package app.gohere.core.helpers

import android.content.Intent
import android.net.Uri
import app.gohere.core.CoreConfig

class ListShareHelper(private val coreConfig: CoreConfig) {

    private fun buildShareIntent(s: String): Intent {
        return Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, s)
    }

    fun buildListShareIntent(id: String): Intent {
        return buildShareIntent(
            Uri.parse(coreConfig.deepLinkBaseUrl).buildUpon().appendEncodedPath(coreConfig.listUrl).appendQueryParameter("list", id)
                .toString()
        )
    }

    companion object
}
