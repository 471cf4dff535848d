/*
 * Holds the home screen state: a private MutableStateFlow of HomeUiState is filled by coroutines
 * that load the welcome profile, the tiles and the top places. The reviews paging flow is marked
 * with bucket-list membership. The public uiState overlays the current user id and is shared
 * eagerly from the initial state. refresh cancels the previous load and resets the state before
 * relaunching the loaders, and init runs it once with force set. Tile clicks become a pending
 * TileNavigation in the state, which clearPending clears.
 */
package app.gohere.core.ui.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import androidx.paging.map
import app.gohere.core.CoreConfig
import app.gohere.core.analytics.MixpanelAnalytics.AnalyticsEvent
import app.gohere.core.analytics.AnalyticsListener
import app.gohere.core.extensions.containsPlace
import app.gohere.core.extensions.toResult
import app.gohere.core.model.FeedItem
import app.gohere.core.model.Resource
import app.gohere.core.repositories.BucketListRepository
import app.gohere.core.repositories.PlaceRepository
import app.gohere.core.repositories.ReviewRepository
import app.gohere.core.repositories.TilesRepository
import app.gohere.core.repositories.UserRepository
import app.gohere.core.ui.reviews.user.UserReviewItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class HomeViewModel(
    private val userRepository: UserRepository,
    private val reviewRepository: ReviewRepository,
    private val tilesRepository: TilesRepository,
    private val bucketListRepository: BucketListRepository,
    private val placeRepository: PlaceRepository,
    private val coreConfig: CoreConfig,
    private val analytics: AnalyticsListener,
) : ViewModel() {

  private var refreshJob: Job? = null

  /**
   * Errors from the bucket-list source become an empty list, so a failure marks no review as
   * saved.
   */
  private val bucketLists =
      bucketListRepository.bucketLists().catch { emit(emptyList()) }

  /**
   * Paging data is cached before the combine, so a new bucket-list emission re-maps the cached
   * pages instead of reloading reviews.
   */
  private val reviews =
      reviewRepository
          .reviews()
          .cachedIn(viewModelScope)
          .combine(bucketLists) { pagingData, lists ->
            pagingData.map { review -> UserReviewItem(review, lists.containsPlace(review.place.id)) }
          }

  private val stateFlow: MutableStateFlow<HomeUiState> = MutableStateFlow(createInitialState())
  /**
   * The user id is taken from the repository rather than stateFlow, so it is kept across the reset
   * that refresh performs.
   */
  val uiState =
      stateFlow
          .combine(userRepository.userId()) { state, userId -> state.copy(userId = userId) }
          .stateIn(viewModelScope, SharingStarted.Eagerly, createInitialState())

  init {
    refresh(true)
  }

  private fun createInitialState(): HomeUiState =
      HomeUiState(
          latestReviews = reviews,
          headerBackgroundRes = coreConfig.homeHeaderBackground,
          introText = coreConfig.introText,
          isAddingFavoritesAllowed = coreConfig.isAddingFavoritesAllowed)

  fun refresh(force: Boolean = false) {
    // Cancelling the previous job also cancels its three child loaders, so their stale results
    // cannot land on the freshly reset state.
    refreshJob?.cancel()
    refreshJob =
        viewModelScope.launch {
          // Start again from the initial state before reloading everything.
          stateFlow.value = createInitialState().copy(showRefreshIndicator = !force)
          launch { loadUserProfile() }
          launch { collectUser() }
          launch { loadPlaces() }
        }
  }

  /**
   * Re-fetches tiles each time the user id emits, so a user change reloads them without a manual
   * refresh.
   */
  private suspend fun collectUser() {
    userRepository
        .userId()
        .map { tilesRepository.tiles() }
        .map { it.toResult() }
        .collectLatest { result -> stateFlow.update { it.copy(tiles = result) } }
  }

  /**
   * Follows the same pattern as collectUser, but fills welcomeText from the profile.
   */
  private suspend fun loadUserProfile() {
    userRepository
        .userId()
        .map { userRepository.profile() }
        .map { it.toResult() }
        .collectLatest { result -> stateFlow.update { it.copy(welcomeText = result) } }
  }

  /**
   * Runs once per refresh. When categories are hidden or only one category is used, it reports an
   * empty success without calling the repository.
   */
  private suspend fun loadPlaces() {
    val result =
        if (coreConfig.isSingleCategoryOnly || !coreConfig.showCategoriesOnHome) {
          Resource.Success(emptyList())
        } else {
          placeRepository.topPlaces().toResult()
        }
    stateFlow.update { it.copy(topCategories = result) }
  }

  fun clearPending() {
    stateFlow.update { it.copy(tileNavigation = null) }
  }

  fun onTileClicked(tile: FeedItem) {
    analytics.logEvent(AnalyticsEvent.TileClicked(tile))
    // Placeholder tiles, and advertorials without a target URL, yield null, so nothing is pending,
    // though the click is still logged.
    val navigation =
        when (tile) {
          is FeedItem.Placeholder -> null
          is FeedItem.PlaceDetail -> TileNavigation.Place(tile.placeId)
          is FeedItem.ListItem -> TileNavigation.ListDetail(tile.listId)
          is FeedItem.SharedUrl -> TileNavigation.Url(tile.sharedUrl)
          is FeedItem.AddReview -> TileNavigation.AddReview
          is FeedItem.Nearby -> TileNavigation.Nearby
          is FeedItem.FindFriends -> TileNavigation.FindFriends
          is FeedItem.Advertorial -> tile.targetUrl?.let { TileNavigation.Url(it) }
          is FeedItem.Article -> TileNavigation.Article(tile.articleId)
        }
    stateFlow.update { it.copy(tileNavigation = navigation) }
  }
}
