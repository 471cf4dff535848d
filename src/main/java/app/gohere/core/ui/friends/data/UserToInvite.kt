/*
 * A contact to invite, whose photo URI doubles as its UriProvider uri.
 */
package app.gohere.core.ui.friends.data

import android.net.Uri
import app.gohere.core.network.UriProvider

data class UserToInvite(val id: String, val name: String, val numbers: Set<String>, val photoUri: Uri?) :
    UriProvider {
    override val uri: Uri?
        get() = photoUri
}
