/*
 * Hosts a Compose article detail screen for one article id. The id comes from articleId() and is
 * passed to a Koin-created ArticleViewModel. The view model's state is collected as Compose state
 * and rendered inside GohereTheme. The screen's callbacks either retry loading, track and open a
 * web link, or send a back press.
 */
package app.gohere.core.ui.article

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.compose.content
import app.gohere.core.di.KoinScopeOwner
import app.gohere.core.extensions.openUrl
import app.gohere.core.navigation.articleId
import app.gohere.core.ui.common.theme.GohereTheme
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ArticleDetailFragment :
        Fragment(),
        KoinScopeOwner {

    /**
     * The lazy read defers fetching the id until the view model is first created, when the
     * fragment's arguments are available.
     */
    private val articleId: Long by lazy { this.articleId() }
    /**
     * parametersOf hands the id to the view model's Koin definition.
     */
    private val viewModel by viewModel<ArticleViewModel> {
        parametersOf(articleId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ComposeView {
        return content {
            val state by viewModel.state.collectAsState()

            GohereTheme {
                ArticleDetailScreen(
                    articleState = state,
                    onRetry = viewModel::loadArticle,
                    navigateToWebLink = { url ->
                        viewModel.trackArticle()
                        requireContext().openUrl(url)
                    },
                    onBackPressed = { requireActivity().onBackPressedDispatcher.onBackPressed() }
                )
            }
        }
    }
}
