/*
 * Keeps the explore screen's state in three mutable flows (what the user looks at, promoted
 * places, reviewed places) and merges them with the bucket lists into the single screenState the
 * UI collects. UI callbacks only update exploreState. Two pipelines started in init watch its
 * region and filters, run the place searches and write their results into the other two flows.
 * Reviewed places build up across regions until the filters or the user change, while promoted
 * places are replaced for every new region. The last visible region is kept in the
 * SavedStateHandle so restorePreviousRegion can reopen on it.
 */
package app.gohere.core.ui.explore

import android.app.Activity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.gohere.core.AppStrings
import app.gohere.core.CoreConfig
import app.gohere.core.analytics.AnalyticsListener
import app.gohere.core.analytics.MixpanelAnalytics
import app.gohere.core.extensions.containsBounds
import app.gohere.core.extensions.getRadius
import app.gohere.core.manager.ActivityController
import app.gohere.core.model.DataStatus
import app.gohere.core.model.Place
import app.gohere.core.model.PlaceFilters
import app.gohere.core.permissions.PermissionsTracker
import app.gohere.core.repositories.BucketListRepository
import app.gohere.core.repositories.LocationRepository
import app.gohere.core.repositories.PlaceRepository
import app.gohere.core.repositories.SettingsRepository
import app.gohere.core.repositories.UserRepository
import app.gohere.core.ui.explore.map.SelectionState
import app.gohere.core.ui.explore.search.ExploreResultTarget
import app.gohere.core.ui.places.data.PlaceItem
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.PointOfInterest
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Explore state shared by the explore, filter and search screens of one activity: the visible
 * region, the filters, the places found there (promoted and reviewed) and the selected place.
 */
class ExploreViewModel(
    private val state: SavedStateHandle,
    private val coreConfig: CoreConfig,
    private val dispatcher: CoroutineDispatcher,
    private val placeRepository: PlaceRepository,
    private val locationRepository: LocationRepository,
    bucketListRepository: BucketListRepository,
    settingsRepository: SettingsRepository,
    userRepository: UserRepository,
    private val analyticsListener: AnalyticsListener,
    private val activityController: ActivityController,
    val permissionsTracker: PermissionsTracker,
) : ViewModel() {

    /**
     * The one record of what the user is looking at. Every public callback changes it through
     * update, and both searches in init are driven by its region and filters.
     */
    private val exploreState = MutableStateFlow(
        ExploreState(
            isReviewingAllowed = coreConfig.isReviewingAllowed,
            isAddingFavoritesAllowed = coreConfig.isAddingFavoritesAllowed,
        )
    )
    /**
     * Null until the first promoted search succeeds. A failed search leaves the previous value in
     * place.
     */
    private val promotedPlacesState = MutableStateFlow<PromotedPlacesState?>(null)
    /**
     * Holds places gathered over all regions searched with the current filters and user, keyed by
     * place id.
     */
    private val regularPlacesState = MutableStateFlow(RegularPlacesState())

    private val bucketLists = bucketListRepository.observeBucketLists()
        // Signed out (or failing) lists mark nothing as saved
        .catch { emit(emptyList()) }

    /**
     * Started eagerly, so it runs from the moment the ViewModel exists. combine emits only after
     * each of the four sources has emitted once, and until then collectors see the initial state
     * built from mapStyle alone. flowOn moves the combining onto the injected dispatcher.
     */
    val screenState: StateFlow<ExploreUiState> = combine(
        exploreState, promotedPlacesState, regularPlacesState, bucketLists
    ) { explore, promoted, regular, lists ->
        ExploreUiState(
            mapStyle = coreConfig.mapStyle,
            searchLabel = explore.externalPlace?.name.orEmpty(),
            filters = explore.filters,
            areFiltersEnabled = !coreConfig.isSingleCategoryOnly,
            exploreState = explore,
            promotedPlacesState = promoted,
            regularPlacesState = regular,
            bucketLists = lists,
        )
    }.flowOn(dispatcher).stateIn(viewModelScope, SharingStarted.Eagerly, ExploreUiState(coreConfig.mapStyle))

    /**
     * Both pipelines live as long as viewModelScope. onEach suspends, so a new value waits until
     * the previous search in the same pipeline finishes instead of cancelling it.
     */
    init {
        // A new region, filter, radius or user starts a search of reviewed places in that region
        combine(
            exploreState.map { it.region }.filterNotNull(),
            exploreState.map { it.filters },
            settingsRepository.mapRadius,
            userRepository.userIdFlow(),
        ) { region, filters, maxMapRadius, userId -> RegularPlacesSearchParams(region, filters, maxMapRadius, userId) }
            .distinctUntilChanged()
            .onEach { searchRegularPlaces(it) }
            .launchIn(viewModelScope)

        // Promoted places depend only on the region and its radius, so changing the filters or the
        // user never repeats this search. distinctUntilChanged skips a region equal to the last
        // one.
        exploreState.map { it.region }.filterNotNull()
            .map { PromotedPlacesSearchParams(it, it.getRadius()) }
            .distinctUntilChanged()
            .onEach { searchPromotedPlaces(it) }
            .launchIn(viewModelScope)
    }

    /**
     * Results are merged rather than replaced. A region lying inside one already searched reuses
     * the cached places with no request; any other region queries the repository around its
     * center.
     */
    private suspend fun searchRegularPlaces(params: RegularPlacesSearchParams) {
        val current = regularPlacesState.value
        // Places already found stay valid while the filters and the user are the same
        val previous = current.takeIf { it.filters == params.filters && it.userId == params.userId }
            ?: RegularPlacesState(userId = params.userId, filters = params.filters)
        // Each earlier region is checked on its own, so a region that straddles two searched
        // regions is not covered and is searched again.
        if (previous.searchedRegions.any { it.containsBounds(params.region) }) {
            // Only the region moves; the cached places, the radius and the error stay as they
            // were.
            regularPlacesState.value = previous.copy(region = params.region)
            return
        }
        // The search is capped at the user's map radius setting. For example, a region radius of
        // 12 with maxMapRadius 5 searches 5 around the center. Since 5 < 12, the region is not
        // added to searchedRegions, so passing over it again searches again.
        val radius = minOf(params.region.getRadius(), params.maxMapRadius)
        // A place id found again replaces the earlier entry, because map plus map keeps the
        // right-hand value. On failure the cached places stay and only the error is set; the next
        // success clears it.
        placeRepository.searchGoHerePlaces(params.region.center, radius, params.filters.categoryIds, params.filters)
            .onSuccess { places ->
                regularPlacesState.value = previous.copy(
                    maxMapRadius = params.maxMapRadius,
                    region = params.region,
                    searchedPlaces = previous.searchedPlaces + places.associateBy { it.id },
                    searchedRegions = if (radius < params.region.getRadius()) previous.searchedRegions else previous.searchedRegions + params.region,
                    error = null,
                )
            }
            .onFailure { regularPlacesState.value = previous.copy(region = params.region, error = AppStrings.error_generic) }
    }

    /**
     * Looks up the locality of the center first, then the promoted places. A failed address lookup
     * only leaves locality null and the title empty. A failed places lookup keeps the old promoted
     * state.
     */
    private suspend fun searchPromotedPlaces(params: PromotedPlacesSearchParams) {
        val center = params.region.center
        val locality = locationRepository.getAddressForLatLng(center).getOrNull()?.locality
        placeRepository.getPromotedPlaces(center, params.radius).onSuccess { places ->
            promotedPlacesState.value = PromotedPlacesState(
                searchLocation = center,
                searchRadius = params.radius,
                locality = locality,
                title = locality.orEmpty(),
                places = places.associateBy { it.id },
            )
        }
    }

    /** Opens on the region shown last, or else on the first region the location repository offers. */
    fun restorePreviousRegion() {
        viewModelScope.launch {
            // A saved region wins over the location lookup. With neither, nothing changes and the
            // map keeps its own position.
            val region = state.get<LatLngBounds>(KEY_REGION)
                ?: locationRepository.resolveBounds().getOrNull()
                ?: return@launch
            // Setting focus moves the map without animation. Setting region also starts both
            // searches.
            exploreState.update {
                it.copy(region = region, focus = SearchArea.Region(region), animateFocus = false)
            }
        }
    }

    /**
     * Only initialFocus changes; region and focus are left alone.
     */
    fun clearGeoRestriction() {
        exploreState.update { it.copy(initialFocus = RegionSource.PreviousRegion) }
    }

    /**
     * Called once the camera rests. The region is saved for restorePreviousRegion after process
     * death. Clearing focus lets the same target be focused again later, because the map reacts
     * only to a change of focus.
     */
    fun onNewVisibleRegion(region: LatLngBounds) {
        state[KEY_REGION] = region
        exploreState.update { it.copy(region = region, focus = null) }
    }

    /**
     * If the current location can't be read, nothing changes. Otherwise userLocation is stored and
     * the map animates to it.
     */
    fun onLocationPermissionGranted() {
        viewModelScope.launch {
            val location = locationRepository.getCurrentLatLng().getOrNull() ?: return@launch
            exploreState.update {
                it.copy(userLocation = location, focus = SearchArea.Location(location), animateFocus = true)
            }
        }
    }

    /** A Google POI is looked up as an external place and selected once found. */
    fun onPoiClick(poi: PointOfInterest) {
        // Selects the POI by its external id at once, dropping any selected place id, so the
        // lookup result can be checked against it.
        exploreState.update { it.copy(selectionState = SelectionState(poiPlaceId = poi.placeId)) }
        viewModelScope.launch {
            // A failed lookup changes nothing, and the POI id stays selected.
            placeRepository.getPlaceFromExternalId(poi.placeId).onSuccess { place ->
                // Only while that POI is still the one selected
                if (exploreState.value.selectionState.poiPlaceId == poi.placeId) showPlace(place)
            }
        }
    }

    /**
     * Null clears the selection, as a map tap does. It also drops a pending POI, so that POI's
     * lookup result is ignored.
     */
    fun selectPlace(placeId: String?) {
        exploreState.update { it.copy(selectionState = SelectionState(placeId = placeId)) }
    }

    /**
     * New filters restart the reviewed-places search, where a state with other filters is
     * discarded and the cache starts over.
     */
    fun updateFilters(filters: PlaceFilters) {
        exploreState.update { it.copy(filters = filters) }
    }

    /** The place picked in the explore search becomes the selected place, with the map moved to it. */
    fun publishResultTarget(target: ExploreResultTarget) = showPlace(target.data)

    /**
     * Shared by the POI lookup and the search result. The place becomes externalPlace, which also
     * feeds the search label, and its id is selected, which drops any poiPlaceId.
     */
    private fun showPlace(place: Place) {
        exploreState.update {
            it.copy(
                externalPlace = place,
                selectionState = SelectionState(placeId = place.id),
                focus = SearchArea.Location(place.location),
                animateFocus = true,
            )
        }
    }

    fun onFiltersOpened() = analyticsListener.logEvent(MixpanelAnalytics.AnalyticsEvent.FiltersOpened)

    /**
     * Logs only places that have a website; the category slug may be null.
     */
    fun onPromotedPlaceAction(item: PlaceItem) {
        val link = item.place.website ?: return
        analyticsListener.logEvent(MixpanelAnalytics.AnalyticsEvent.CtaEvent.PromotedPlaces(item.place.category?.slug, link))
    }

    fun getPlayServicesStatus(): DataStatus = activityController.status

    fun checkPlayServices(activity: Activity) = activityController.bindActivity(activity)

    private companion object {
        // Key under which onNewVisibleRegion stores the region. LatLngBounds is Parcelable, so it
        // survives in the SavedStateHandle.
        const val KEY_REGION = "explore_region"
    }
}
