/*
 * Derives everything the explore screen shows from one immutable snapshot: the map's markers, the
 * selected place, the promoted carousel and the place list. All of the work happens in property
 * initializers, which run top to bottom at construction, so each derived value may only read
 * properties declared above it. Calling copy() produces a fresh derivation. On both the map and
 * the list, promoted places take precedence over searched ones that share the same id.
 */
package app.gohere.core.ui.explore

import app.gohere.core.extensions.contains
import app.gohere.core.extensions.createPlaceItem
import app.gohere.core.model.BucketListInfo
import app.gohere.core.model.PlaceFilters
import app.gohere.core.ui.explore.list.ExploreListUiState
import app.gohere.core.ui.explore.map.ExploreMapUiState
import app.gohere.core.ui.explore.map.PromotedPlacesUiState
import app.gohere.core.ui.places.data.toMarkerPlaceItem

data class ExploreUiState(
    val mapStyle: Int,
    val searchLabel: String = "",
    val filters: PlaceFilters = PlaceFilters.EMPTY,
    val areFiltersEnabled: Boolean = false,
    val exploreState: ExploreState = ExploreState(),
    val promotedPlacesState: PromotedPlacesState? = null,
    val regularPlacesState: RegularPlacesState = RegularPlacesState(),
    val bucketLists: List<BucketListInfo> = emptyList()
) {
    private val mapBounds = exploreState.region
    private val searchArea = exploreState.focus
    private val mapCenter = exploreState.userLocation
    private val placeFilter = exploreState.selectionState
    private val selectedPlace = exploreState.externalPlace
    private val promotedPlacesById = promotedPlacesState?.places ?: emptyMap()

    /**
     * Null when nothing is selected, which leaves promotedPlacesSection null as well.
     */
    private val placeId = placeFilter?.placeId

    // The selected place is looked up among promoted, searched and external places
    private val promotedPlacesSection = placeId?.let { id ->
        (promotedPlacesById[id]
            ?: regularPlacesState.searchedPlaces[id]
            ?: selectedPlace?.takeIf { place -> place.id == id })
            ?.takeIf { place -> place.hasCategoryData }
            ?.let { it.createPlaceItem(mapCenter, isPartOfBucketList = id in bucketLists) }
    }

    /**
     * The promoted carousel only shows when no selected place was resolved. For example, three
     * promoted places and no selection give a carousel of three items, but selecting a place that
     * has category data hides it.
     */
    private val promotedPlacesUi =
        if (promotedPlacesSection == null && promotedPlacesById.isNotEmpty())
            PromotedPlacesUiState(
                promotedPlacesState?.title ?: "",
                promotedPlacesById.values.map { it.createPlaceItem(mapCenter) })
        else null

    /**
     * Every promoted place becomes a marker with the first flag true, while the regular markers
     * below pass false.
     */
    private val promotedPlaces =
        promotedPlacesById.values.map { it.toMarkerPlaceItem(true, false) }

    // Searched places that are also promoted only appear among the promoted markers
    private val regularPlaces =
        (regularPlacesState.searchedPlaces - promotedPlacesById.keys)
            .filterValues { it.matchesFilters(filters) }
            .values
            .map {
                it.toMarkerPlaceItem(
                    false,
                    isSaved = it.id in bucketLists
                )
            }

    /**
     * The external place gets its own marker only while its id is the selected one; otherwise this
     * is null.
     */
    private val externalMarker =
        selectedPlace
            ?.takeIf { placeId == it.id }
            ?.toMarkerPlaceItem(false, false)

    val mapUiState = ExploreMapUiState(
        mapStyle = mapStyle,
        isReviewingAllowed = exploreState.isReviewingAllowed,
        isAddingFavoritesAllowed = exploreState.isAddingFavoritesAllowed,
        region = mapBounds,
        focus = searchArea,
        animateFocus = exploreState.animateFocus,
        userLocation = mapCenter,
        promotedPlacesUiState = promotedPlacesUi,
        markers = promotedPlaces + regularPlaces,
        externalMarker = externalMarker,
        selectedPlace = promotedPlacesSection
    )

    /**
     * Searched places must lie inside the map region and pass the filters. Promoted places are
     * then merged by id without either check, replacing any searched entry with the same id. For
     * example, searched {a, b} and promoted {b, c} give a, b and c, with b taken from the promoted
     * map.
     */
    val listState = ExploreListUiState(
        (regularPlacesState.searchedPlaces.values
            .asSequence()
            .filter { it.isInBounds(mapBounds) }
            .filter { it.matchesFilters(filters) }
            .associateBy { it.id } + promotedPlacesById)
            .values
            .map { placeInfo -> placeInfo.createPlaceItem(mapCenter, isPartOfBucketList = placeInfo.id in bucketLists) },
        exploreState.isReviewingAllowed,
        exploreState.isAddingFavoritesAllowed
    )
}
