/*
 * Shows one article from a Resource state. The loading state still carries an article, so the
 * header image and body text are drawn under loading placeholders until real content arrives. Once
 * loading ends, a web view renders the content, and a call-to-action button fades in after that
 * page reports it has loaded. A state with no article shows a retry widget instead. The header
 * image's on-screen bottom edge is sent to the app bar as the page scrolls.
 */
package app.gohere.core.ui.article

import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.gohere.core.extensions.GlideImage
import app.gohere.core.model.Article
import app.gohere.core.model.Resource
import app.gohere.core.model.isLoading
import app.gohere.core.ui.common.appbar.HideableContentAppBar
import app.gohere.core.ui.common.theme.GohereTheme
import app.gohere.core.ui.common.widgets.ErrorTryAgain
import app.gohere.core.ui.common.widgets.GohereButton
import app.gohere.core.ui.common.widgets.WebViewCompose
import app.gohere.core.ui.common.widgets.loadingPlaceholder

/**
 * Callers own the state and all navigation; the screen only reads the state and forwards the
 * user's retry, back and link taps.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun ArticleDetailScreen(
    articleState: Resource<Article>,
    onRetry: () -> Unit,
    navigateToWebLink: (String) -> Unit,
    onBackPressed: () -> Unit
) {
    // Holds the image's bottom edge in root pixels, e.g. a 225px-tall image at y=0 gives 225, and
    // after scrolling up 100px it gives 125.
    val scrollOffset = remember { mutableFloatStateOf(0f) }
    // Turns true when the web view reports its page loaded, and nothing here sets it back to
    // false.
    val flag = remember { mutableStateOf(false) }
    Box(modifier = Modifier.background(color = GohereTheme.colors.background)) {
        // Box stacks later children on top, so the zIndex keeps this bar drawn above the scrolling
        // column declared after it.
        HideableContentAppBar(
            scrollOffset = scrollOffset.floatValue,
            onNavigationIconClick = onBackPressed,
            Modifier.zIndex(1000f)
        )
        // Any state that carries an article draws the page, including the view model's loading
        // state with its sample article; only a missing article falls through to the retry branch.
        articleState.value?.also { article ->
            Column(
                modifier = Modifier
                    .background(color = GohereTheme.colors.background)
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(bottom = 20.dp)
            ) {
                GlideImage(
                    model = article.image,
                    contentDescription = "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(16 / 9f)
                        .loadingPlaceholder(articleState.isLoading)
                        .onGloballyPositioned {
                            // Bottom edge of the header image, used by the app bar
                            scrollOffset.floatValue = it.positionInRoot().y + it.size.height
                        },
                    contentScale = ContentScale.Crop
                )
                // While loading, the content is drawn as plain placeholder text so the area below
                // the image has a size while the web view is hidden.
                if (articleState.isLoading) {
                    Text(
                        article.content,
                        modifier = Modifier
                            .padding(20.dp)
                            .loadingPlaceholder(true)
                    )
                }
                // Scrolling is turned off in the web view because the enclosing Column already
                // scrolls vertically.
                AnimatedVisibility(visible = !articleState.isLoading,
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
                    WebViewCompose(
                        html = article.content,
                        modifier = Modifier
                            .background(color = GohereTheme.colors.background)
                            .padding(20.dp),
                        isScrollable = false,
                        onPageLoaded = { flag.value = true }
                    )
                }
                // The button needs both a label resource and a link, and it shows only after the
                // page load flag is set, so it does not appear above content that is still
                // loading.
                if (article.ctaStringIdentifier != null && article.targetUrl != null) {
                    AnimatedVisibility(
                        visible = flag.value,
                        enter = fadeIn(),
                        exit = fadeOut()
                    ) {
                        GohereButton(
                            onClick = { navigateToWebLink(article.targetUrl) },
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp),
                            content = {
                                Text(stringResource(article.ctaStringIdentifier))
                            }
                        )
                    }
                }
            }
        } ?: run {
            // Centred in the Box, since this branch has no scrolling column.
            ErrorTryAgain(
                onRetry = onRetry,
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(20.dp)
            )
        }
    }
}
