/*
 * Holds one article's load state for the screen as a StateFlow and starts loading when the view
 * model is created. Each load first publishes a loading state seeded with a sample article, then
 * replaces it with the repository result. Tracking reads the current state's target link and logs
 * a CTA event.
 */
package app.gohere.core.ui.article

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.gohere.core.analytics.AnalyticsListener
import app.gohere.core.analytics.MixpanelAnalytics
import app.gohere.core.extensions.toResult
import app.gohere.core.model.Article
import app.gohere.core.model.Resource
import app.gohere.core.repositories.ArticleRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ArticleViewModel(
    private val repository: ArticleRepository,
    private val analytics: AnalyticsListener,
    private val articleId: Long
) : ViewModel() {

    /**
     * Starts as loading with the sample article, so the screen has something to lay out before the
     * first result.
     */
    private val mutableState = MutableStateFlow<Resource<Article>>(Resource.Loading(Article.SAMPLE))
    val state: StateFlow<Resource<Article>> = mutableState.asStateFlow()
    private var loadJob: Job? = null

    init {
        loadArticle()
    }

    fun loadArticle() {
        // Cancelling the previous load keeps an older request from overwriting the result of a
        // retry.
        loadJob?.cancel()
        mutableState.value = Resource.Loading(Article.SAMPLE)
        loadJob = viewModelScope.launch {
            val result = repository.getArticle(articleId).toResult()
            mutableState.value = result
        }
    }

    fun trackArticle() {
        // Logs nothing when there is no article yet or it has no target link.
        val cta = state.value.value?.targetUrl ?: return
        val event = MixpanelAnalytics.AnalyticsEvent.CtaEvent.Article(cta)
        analytics.logEvent(event)
    }
}
