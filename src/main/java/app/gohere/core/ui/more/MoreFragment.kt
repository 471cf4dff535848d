/*
 * Builds the More tab in Compose inside a fragment, with four rows that each navigate or open a
 * dialog. The profile row reads the current user id and hands the signed-in flag to
 * AuthenticationLauncher. Its callback opens the own profile once it reports success.
 * openOwnProfile reads the user id again, so it navigates only if an id is there by then.
 */
package app.gohere.core.ui.more

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.compose.content
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.gohere.core.R
import app.gohere.core.di.KoinScopeOwner
import app.gohere.core.navigation.navigateToAbout
import app.gohere.core.navigation.navigateToFaq
import app.gohere.core.navigation.navigateToOwnProfile
import app.gohere.core.repositories.UserRepository
import app.gohere.core.ui.common.theme.GohereTheme
import app.gohere.core.ui.home.AuthenticationLauncher
import app.gohere.core.ui.more.menu.MoreMenuDialog
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/**
 * Start of the More tab: the own profile, the FAQ, the about screen and the menu with the app
 * version and logout.
 */
class MoreFragment : Fragment(), KoinScopeOwner {

    /**
     * Resolved lazily by Koin on first use.
     */
    private val userRepository: UserRepository by inject()

    /** The own profile needs a signed-in user; without one the app's sign-in comes first. */
    private val authenticationLauncher = AuthenticationLauncher(this) { if (it) openOwnProfile() }

    /**
     * content returns a ComposeView holding this UI as the fragment's view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = content {
        GohereTheme {
            Surface(modifier = Modifier.fillMaxSize(), color = GohereTheme.colors.background) {
                Column {
                    MoreRow(R.string.more_profile) {
                        // first() reads the current id once, without keeping a collector. The
                        // launch runs in the fragment's lifecycleScope and is cancelled with it.
                        lifecycleScope.launch { authenticationLauncher.authenticate(userRepository.userIdFlow.first() != null) }
                    }
                    MoreRow(R.string.more_faq) { findNavController().navigateToFaq() }
                    MoreRow(R.string.more_about) { findNavController().navigateToAbout() }
                    // The tag lets childFragmentManager find the dialog by name.
                    MoreRow(R.string.more_menu) { MoreMenuDialog().show(childFragmentManager, "MoreMenuDialog") }
                }
            }
        }
    }

    private fun openOwnProfile() {
        // Does nothing when no user id is present.
        lifecycleScope.launch { userRepository.userIdFlow.first()?.let { findNavController().navigateToOwnProfile(it) } }
    }
}

/**
 * A full-width clickable text row with a divider below it; title is a string resource id.
 */
@Composable
private fun MoreRow(title: Int, onClick: () -> Unit) {
    Text(
        text = stringResource(title),
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 18.dp),
        color = GohereTheme.colors.onSurface,
        style = GohereTheme.typography.body,
    )
    Divider()
}
