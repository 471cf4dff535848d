/*
 * Response with startup configuration: categories, map regions, a bias location, search and map
 * radii, IDs for outside services and a tracking flag.
 */
package app.gohere.core.network.model.response

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.PolygonOptions
import com.google.gson.annotations.SerializedName

/**
 * Categories form a Set of data-class values, so exact duplicates collapse into one. Gson does not
 * enforce Kotlin nullability, so a missing non-null field can still arrive as null.
 */
data class DtoBootstrap(
    @SerializedName("categories")
    val categories: Set<DtoCategory>,
    @SerializedName("regions")
    val regions: List<PolygonOptions>?,
    @SerializedName("bias_location")
    val biasLocation: LatLng?,
    @SerializedName("banner_id")
    val bannerId: String?,
    @SerializedName("uber_client_id")
    val uberClientId: String?,
    @SerializedName("mothership_account_id")
    val mothershipAccountId: String?,
    @SerializedName("promoted_places_search_radius")
    val promotedPlacesSearchRadius: Int,
    @SerializedName("map_radius")
    val mapRadius: Int,
    @SerializedName("ios_app_id")
    val iosAppId: String,
    @SerializedName("appstore_id")
    val iosStoreId: String,
    @SerializedName("tracking_enabled")
    val isTrackingEnabled: Boolean?
)
