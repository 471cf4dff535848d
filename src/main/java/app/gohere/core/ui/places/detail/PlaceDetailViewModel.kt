/*
 * Drives a place detail screen: it loads one place by id, then merges it with the bucket lists,
 * user, device location and a settings client id into one eagerly shared state. Once the place
 * load succeeds, a paged review stream is combined with a map of locally edited reviews, so
 * translated or toggled reviews replace their plain copies by id. Translation requests run per
 * review, and a new request cancels the earlier one for the same review. A failed request puts a
 * fresh UUID into the state until clearRefreshTrigger clears it.
 */
package app.gohere.core.ui.places.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import app.gohere.core.CoreConfig
import app.gohere.core.analytics.AnalyticsListener
import app.gohere.core.analytics.MixpanelAnalytics
import app.gohere.core.extensions.toResult
import app.gohere.core.model.Place
import app.gohere.core.model.Resource
import app.gohere.core.model.isSuccess
import app.gohere.core.repositories.BucketListRepository
import app.gohere.core.repositories.LocationRepository
import app.gohere.core.repositories.PlaceRepository
import app.gohere.core.repositories.PreferencesRepository
import app.gohere.core.repositories.ReviewRepository
import app.gohere.core.repositories.SettingsRepository
import app.gohere.core.repositories.UserRepository
import app.gohere.core.ui.reviews.place.ReviewItem
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class PlaceDetailViewModel(
    private val placeId: String,
    private val coreConfig: CoreConfig,
    userRepository: UserRepository,
    private val placeRepository: PlaceRepository,
    private val ghiAnalyticsTracker: AnalyticsListener,
    settingsRepository: SettingsRepository,
    private val locationRepository: LocationRepository,
    bucketListRepository: BucketListRepository,
    private val reviewRepository: ReviewRepository,
    private val translatorRepository: PreferencesRepository
) : ViewModel() {

    /**
     * Holds the current place load so that calling loadPlace again cancels the earlier load before
     * starting a new one.
     */
    private var loadJob: Job? = null

    val loggedInState =
        userRepository.userIdFlow()
            .map { it != null }
            .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * Errors from the bucket list flow become an empty list, so the combined uiState keeps
     * emitting instead of failing.
     */
    private val bucketListState =
        bucketListRepository.bucketListFlow().catch {
            emit(emptyList())
        }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * Holds the device location, fetched once; it stays null until it arrives or when getLocation
     * yields no value.
     */
    private val reviewsState =
        flow {
            emit(locationRepository.getLocation().getOrNull())
        }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Place load result; it starts as Loading so reviews are not requested until a success
     * arrives.
     */
    private val affiliateState =
        MutableStateFlow<Resource<Place>>(
            Resource.Loading(),
        )

    /**
     * Review items keyed by review id, written by updateReviewTranslation; entries here win over
     * fresh ReviewItem wrappers in detailFlow.
     */
    private val reviewsMap = MutableStateFlow<Map<String, ReviewItem>>(emptyMap())

    /**
     * A non-null value signals a translation failure; each failure uses a new UUID because
     * StateFlow skips equal values.
     */
    private val refreshTrigger = MutableStateFlow<UUID?>(null)

    /**
     * flatMapLatest drops the previous review stream on every place change, so a reload going
     * Loading then Success shows empty reviews, then starts a new paging stream.
     */
    private val detailFlow =
        affiliateState.flatMapLatest { resource ->
            if (resource.isSuccess) {
                // Any change to reviewsMap re-maps the current page data, so a toggled translation
                // appears without refetching pages.
                combine(
                    reviewRepository.reviewsPaging(placeId).cachedIn(viewModelScope),
                    reviewsMap
                ) { pagingData, reviewItems ->
                    pagingData.map { item ->
                        reviewItems[item.id] ?: ReviewItem(item)
                    }
                }
            } else {
                flowOf(PagingData.empty())
            }
        }

    /**
     * The inner combine builds the state from five sources, and the outer one adds refreshTrigger
     * as translationError; reviews carries the flow itself, not its values.
     */
    val uiState =
        combine(
            combine(
                affiliateState,
                bucketListState,
                userRepository.userFlow(),
                reviewsState,
                settingsRepository.uberClientIdFlow()
            ) { place, bucketLists, user, location, uberClientId ->
                PlaceDetailState(
                    isRatingAllowed = coreConfig.isRatingAllowed,
                    showReviewDate = coreConfig.showReviewDate,
                    isReviewingAllowed = coreConfig.isReviewingAllowed,
                    isAddingFavouritesAllowed = coreConfig.isAddingFavoritesAllowed,
                    mapStyle = coreConfig.mapStyle,
                    place = place,
                    user = user,
                    uberClientId = uberClientId,
                    reviews = detailFlow,
                    bucketLists = bucketLists,
                    userLocation = location,
                )
            },
            refreshTrigger
        ) { placeState, uuid ->
            placeState.copy(translationError = uuid)
        }.stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            PlaceDetailState(
                isRatingAllowed = coreConfig.isRatingAllowed,
                showReviewDate = coreConfig.showReviewDate,
                isReviewingAllowed = coreConfig.isReviewingAllowed,
                isAddingFavouritesAllowed = coreConfig.isAddingFavoritesAllowed,
                mapStyle = coreConfig.mapStyle,
                reviews = detailFlow,
            )
        )

    // Map to track active translation jobs
    private val translationJobs = mutableMapOf<String, Job>()

    /**
     * Example: a translation whose originalLanguage is "de" with a German system locale only flips
     * isTranslated locally; any other case fetches a translation.
     */
    fun updateReviewTranslation(review: ReviewItem, systemLanguage: Locale) {
        if (review.translation != null && systemLanguage.language == Locale(
                review.translation.originalLanguage
            ).language
        ) {
            reviewsMap.update { currentMap ->
                currentMap + (review.review.id to review.copy(isTranslated = !review.isTranslated))
            }
        } else {
            // Cancels an in-flight request for this review, so only the latest request writes its
            // result.
            translationJobs[review.review.id]?.cancel()

            translationJobs[review.review.id] = viewModelScope.launch {
                val response =
                    translatorRepository.translate(review.review.id, systemLanguage)
                // On success, stores the translation and flips isTranslated relative to the review
                // passed in.
                response.getOrNull().let { translation ->
                    if (translation != null) {
                        reviewsMap.update { currentMap ->
                            currentMap + (review.review.id to review.copy(
                                translation = translation,
                                isTranslated = !review.isTranslated
                            ))
                        }
                    }
                }
                // A failure shows as translationError until the screen calls clearRefreshTrigger.
                if (response.isFailure) {
                    refreshTrigger.value = UUID.randomUUID()
                }
            }
        }
    }

    fun trackAffiliateClick(affiliateKind: String, actionUrl: String) {
        // Logs only when loaded place data with an affiliate is present.
        affiliateState.value.value?.affiliate?.also {
            ghiAnalyticsTracker.logEvent(MixpanelAnalytics.AnalyticsEvent.CtaEvent.Affiliate(affiliateKind, actionUrl))
        }
    }

    fun clearRefreshTrigger() {
        refreshTrigger.value = null
    }

    fun loadPlace() {
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            // Keeps the last place data inside Loading so the screen can keep showing it during a
            // reload.
            affiliateState.update {
                Resource.Loading(data = it.value)
            }
            // The repository result, converted by toResult, replaces the Loading state.
            affiliateState.value = placeRepository.getPlace(placeId).toResult()
        }
    }

    init {
        loadPlace()
    }
}
