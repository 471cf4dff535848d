/*
 * Resolves addresses, the device's position and a map viewport, and returns each as a Result
 * instead of throwing. getAddressForLatLng asks the geocoder provider for a single address.
 * getCurrentLatLng reads the fused provider's last location, but only when a location permission
 * is held. resolveBounds tries four sources in a fixed order: stored region polygons, an area
 * around the current position, a built-in box for the device's country, and an area around the
 * configured fallback point. The country table and a Gson-parsed timezone asset are built lazily
 * on first access.
 */
package app.gohere.core.repositories.impl

import android.Manifest
import android.content.Context
import android.location.Address
import app.gohere.core.CoreConfig
import app.gohere.core.extensions.boundsAround
import app.gohere.core.extensions.boundsOf
import app.gohere.core.extensions.deviceCountryIso
import app.gohere.core.extensions.hasAnyPermission
import app.gohere.core.extensions.suspendRunCatching
import app.gohere.core.location.LocationProvider
import app.gohere.core.model.exception.ResourceNotFoundException
import app.gohere.core.repositories.LocationRepository
import app.gohere.core.storage.GeoDataRepository
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.tasks.await
import java.io.InputStreamReader
import java.util.Locale

/**
 * Injected dependencies are kept as properties, except gson, which is only captured by the lazy
 * adapter initializer. The only state held beyond them is the lazily built adapter and the
 * timezone map.
 */
class LocationRepositoryImpl(
    private val coreConfig: CoreConfig,
    private val ioDispatcher: CoroutineDispatcher,
    private val context: Context,
    gson: Gson,
    private val geocoder: LocationProvider,
    private val geoDataStore: GeoDataRepository,
    private val fusedLocationProviderClient: FusedLocationProviderClient
) : LocationRepository {

    /**
     * Last-resort anchor for resolveBounds. It is read from config on every call rather than
     * cached, so a config that changes at runtime is reflected on the next call.
     */
    private fun getDefaultLatLng(): LatLng = coreConfig.getFallbackLatLng()

    /**
     * Built once, on first use, from the injected Gson, so any custom settings on that instance
     * also apply to timezone parsing. With Kotlin's default lazy, an initializer that throws
     * leaves the value unset, and the next access tries again.
     */
    private val _gson: TypeAdapter<Map<String, Any?>> by lazy { buildGson(gson) }
    private fun getGson(): TypeAdapter<Map<String, Any?>> = _gson

    /**
     * Parsed from the asset on first access only. A missing asset or malformed JSON throws at that
     * access rather than at construction.
     */
    private val timezoneMap: Map<String, Any?> by lazy { loadTimezones() }

    /**
     * Requests at most one result for the point. If the provider returns null or an empty list,
     * firstOrNull yields null, and mapCatching turns that null into a ResourceNotFoundException
     * failure. Exceptions from the provider become failures that carry the message below.
     */
    override suspend fun getAddressForLatLng(latLng: LatLng): Result<Address> {
        return suspendRunCatching("An error occurred while getting a location base on LatLng $latLng") {
            // Passes 1 as the result count, so at most the first match matters. Any further
            // entries would be ignored by firstOrNull anyway.
            geocoder.requestLocation(latLng.latitude, latLng.longitude, 1)?.firstOrNull()
        }.mapCatching {
            it ?: throw ResourceNotFoundException()
        }
    }

    /**
     * Each step returns null to hand over to the next one. The chain ends in buildDefaultBounds,
     * which is non-null, so a success never carries null despite the nullable type.
     * Current-location errors are absorbed in lookupLastKnownBounds. An exception thrown by the
     * polygon or country step ends the whole call as a failure, skipping the later steps.
     */
    override suspend fun resolveBounds(): Result<LatLngBounds?> = suspendRunCatching {
        lookupPolygonBounds()
            ?: lookupLastKnownBounds()
            ?: lookupLocaleBounds()
            ?: buildDefaultBounds()
    }

    /**
     * Uses the union of all stored region outlines. Every polygon's points are merged into one
     * list before the box is taken. What an empty point list yields depends on boundsOf.
     */
    private suspend fun lookupPolygonBounds(): LatLngBounds? {
        // Takes only the first emitted value. It returns null when the flow completes without
        // emitting or emits null, and then the chain moves on to the current location.
        val polygonList = geoDataStore.regionsFlow.firstOrNull()
        if (polygonList == null) return null
        val allPoints = polygonList.flatMap { it.points }
        return allPoints.boundsOf()
    }

    /**
     * getOrNull collapses every failure into null: missing permission, no cached fix, and provider
     * errors alike. Any of these lets resolveBounds fall through to the country lookup.
     */
    private suspend fun lookupLastKnownBounds(): LatLngBounds? {
        val location = getCurrentLatLng().getOrNull()
        return location?.let { it.boundsAround() }
    }

    /**
     * Maps the device country code to a stored box. The table stores [west, south, east, north],
     * so the southwest corner is (it[1], it[0]) and the northeast corner is (it[3], it[2]). For
     * "de", uppercasing gives "DE", with southwest (47.3, 5.99) and northeast (54.98, 15.02). An
     * unknown code returns null.
     */
    private fun lookupLocaleBounds(): LatLngBounds? {
        val isoCode = context.deviceCountryIso
        // Locale.US keeps uppercasing free of locale-specific case rules, so a lowercase code
        // still matches the uppercase keys.
        val entry = countryBounds[isoCode.uppercase(Locale.US)]
        return entry?.let {
            // The float values are widened to double, so coordinates carry float precision: 47.3f
            // becomes roughly 47.29999923706055, not exactly 47.3.
            LatLngBounds(
                LatLng(it[1].toDouble(), it[0].toDouble()),
                LatLng(it[3].toDouble(), it[2].toDouble())
            )
        }
    }

    /**
     * Final fallback. It never returns null, which guarantees resolveBounds always has a box to
     * return on success.
     */
    private fun buildDefaultBounds(): LatLngBounds {
        return getDefaultLatLng().boundsAround()
    }

    /**
     * A null value from either branch is turned into a ResourceNotFoundException failure by the
     * last step. Callers therefore see a failure, never a success holding null. A failed
     * lastLocation task makes await throw, and suspendRunCatching records that as a failure too.
     */
    override suspend fun getCurrentLatLng(): Result<LatLng?> = suspendRunCatching {
        // True when either the coarse or the fine permission is granted, so holding only the fine
        // permission also passes.
        val isCoarse = this.context.hasAnyPermission(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        if (!isCoarse) {
            // Without permission the provider is never queried. Execution goes straight to the
            // not-found failure.
            null
        } else {
            // Suspends until the task completes. The cached location can be null when the device
            // has no recent fix, which also ends in the not-found failure.
            fusedLocationProviderClient.lastLocation.await()
        }
    }.map { current ->
        current?.let {
            // Keeps only latitude and longitude. Accuracy, time and the other Location fields are
            // dropped here.
            LatLng(current.latitude, current.longitude)
        }
    }.mapCatching {
        it ?: throw ResourceNotFoundException()
    }

    /**
     * Reads the asset as UTF-8 and parses it with the Map adapter. The JSON's top level must be an
     * object, or the adapter throws. Called only through the timezoneMap lazy initializer.
     */
    private fun loadTimezones(): Map<String, Any?> =
        getGson().fromJson(InputStreamReader(context.assets.open("timezones.json"), Charsets.UTF_8))

    /**
     * Shared by all instances, so the country table is built at most once per process.
     */
    companion object {
        // ISO country code to bounding box as [west, south, east, north]
        private val countryBounds by lazy { buildCountryBoundsMap() }

        // Keys are uppercase two-letter country codes, matched after uppercasing in
        // lookupLocaleBounds. Each value holds four floats in the order given in the comment
        // above. New entries need south not above north, since LatLngBounds rejects a southwest
        // latitude greater than the northeast one. Entries spanning -180 to 180 cover every
        // longitude.
        private fun buildCountryBoundsMap() = hashMapOf(
            "AF" to floatArrayOf(60.53f, 29.32f, 75.16f, 38.4f),
            "AO" to floatArrayOf(11.64f, -17.93f, 24.08f, -4.44f),
            "AL" to floatArrayOf(19.3f, 39.62f, 21.02f, 42.69f),
            "AE" to floatArrayOf(51.58f, 22.5f, 56.4f, 26.06f),
            "AR" to floatArrayOf(-73.42f, -55.25f, -53.63f, -21.83f),
            "AM" to floatArrayOf(43.58f, 38.74f, 46.51f, 41.25f),
            "AQ" to floatArrayOf(-180.0f, -90.0f, 180.0f, -63.27f),
            "TF" to floatArrayOf(68.72f, -49.78f, 70.56f, -48.63f),
            "AU" to floatArrayOf(113.34f, -43.63f, 153.57f, -10.67f),
            "AT" to floatArrayOf(9.48f, 46.43f, 16.98f, 49.04f),
            "AZ" to floatArrayOf(44.79f, 38.27f, 50.39f, 41.86f),
            "BI" to floatArrayOf(29.02f, -4.5f, 30.75f, -2.35f),
            "BE" to floatArrayOf(2.51f, 49.53f, 6.16f, 51.48f),
            "BJ" to floatArrayOf(0.77f, 6.14f, 3.8f, 12.24f),
            "BF" to floatArrayOf(-5.47f, 9.61f, 2.18f, 15.12f),
            "BD" to floatArrayOf(88.08f, 20.67f, 92.67f, 26.45f),
            "BG" to floatArrayOf(22.38f, 41.23f, 28.56f, 44.23f),
            "BS" to floatArrayOf(-78.98f, 23.71f, -77.0f, 27.04f),
            "BA" to floatArrayOf(15.75f, 42.65f, 19.6f, 45.23f),
            "BY" to floatArrayOf(23.2f, 51.32f, 32.69f, 56.17f),
            "BZ" to floatArrayOf(-89.23f, 15.89f, -88.11f, 18.5f),
            "BO" to floatArrayOf(-69.59f, -22.87f, -57.5f, -9.76f),
            "BR" to floatArrayOf(-73.99f, -33.77f, -34.73f, 5.24f),
            "BN" to floatArrayOf(114.2f, 4.01f, 115.45f, 5.45f),
            "BT" to floatArrayOf(88.81f, 26.72f, 92.1f, 28.3f),
            "BW" to floatArrayOf(19.9f, -26.83f, 29.43f, -17.66f),
            "CF" to floatArrayOf(14.46f, 2.27f, 27.37f, 11.14f),
            "CA" to floatArrayOf(-141.0f, 41.68f, -52.65f, 73.23f),
            "CH" to floatArrayOf(6.02f, 45.78f, 10.44f, 47.83f),
            "CL" to floatArrayOf(-75.64f, -55.61f, -66.96f, -17.58f),
            "CN" to floatArrayOf(73.68f, 18.2f, 135.03f, 53.46f),
            "CI" to floatArrayOf(-8.6f, 4.34f, -2.56f, 10.52f),
            "CM" to floatArrayOf(8.49f, 1.73f, 16.01f, 12.86f),
            "CD" to floatArrayOf(12.18f, -13.26f, 31.17f, 5.26f),
            "CG" to floatArrayOf(11.09f, -5.04f, 18.45f, 3.73f),
            "CO" to floatArrayOf(-78.99f, -4.3f, -66.88f, 12.44f),
            "CR" to floatArrayOf(-85.94f, 8.23f, -82.55f, 11.22f),
            "CU" to floatArrayOf(-84.97f, 19.86f, -74.18f, 23.19f),
            "CY" to floatArrayOf(32.26f, 34.57f, 34.0f, 35.17f),
            "CZ" to floatArrayOf(12.24f, 48.56f, 18.85f, 51.12f),
            "DE" to floatArrayOf(5.99f, 47.3f, 15.02f, 54.98f),
            "DJ" to floatArrayOf(41.66f, 10.93f, 43.32f, 12.7f),
            "DK" to floatArrayOf(8.09f, 54.8f, 12.69f, 57.73f),
            "DO" to floatArrayOf(-71.95f, 17.6f, -68.32f, 19.88f),
            "DZ" to floatArrayOf(-8.68f, 19.06f, 12.0f, 37.12f),
            "EC" to floatArrayOf(-80.97f, -4.96f, -75.23f, 1.38f),
            "EG" to floatArrayOf(24.7f, 22.0f, 36.87f, 31.59f),
            "ER" to floatArrayOf(36.32f, 12.46f, 43.08f, 18.0f),
            "ES" to floatArrayOf(-9.39f, 35.95f, 3.04f, 43.75f),
            "EE" to floatArrayOf(23.34f, 57.47f, 28.13f, 59.61f),
            "ET" to floatArrayOf(32.95f, 3.42f, 47.79f, 14.96f),
            "FI" to floatArrayOf(20.65f, 59.85f, 31.52f, 70.16f),
            "FJ" to floatArrayOf(-180.0f, -18.29f, 180.0f, -16.02f),
            "FK" to floatArrayOf(-61.2f, -52.3f, -57.75f, -51.1f),
            "FR" to floatArrayOf(-5.0f, 42.5f, 9.56f, 51.15f),
            "GA" to floatArrayOf(8.8f, -3.98f, 14.43f, 2.33f),
            "GB" to floatArrayOf(-7.57f, 49.96f, 1.68f, 58.64f),
            "GE" to floatArrayOf(39.96f, 41.06f, 46.64f, 43.55f),
            "GH" to floatArrayOf(-3.24f, 4.71f, 1.06f, 11.1f),
            "GN" to floatArrayOf(-15.13f, 7.31f, -7.83f, 12.59f),
            "GM" to floatArrayOf(-16.84f, 13.13f, -13.84f, 13.88f),
            "GW" to floatArrayOf(-16.68f, 11.04f, -13.7f, 12.63f),
            "GQ" to floatArrayOf(9.31f, 1.01f, 11.29f, 2.28f),
            "GR" to floatArrayOf(20.15f, 34.92f, 26.6f, 41.83f),
            "GL" to floatArrayOf(-73.3f, 60.04f, -12.21f, 83.65f),
            "GT" to floatArrayOf(-92.23f, 13.74f, -88.23f, 17.82f),
            "GY" to floatArrayOf(-61.41f, 1.27f, -56.54f, 8.37f),
            "HN" to floatArrayOf(-89.35f, 12.98f, -83.15f, 16.01f),
            "HR" to floatArrayOf(13.66f, 42.48f, 19.39f, 46.5f),
            "HT" to floatArrayOf(-74.46f, 18.03f, -71.62f, 19.92f),
            "HU" to floatArrayOf(16.2f, 45.76f, 22.71f, 48.62f),
            "ID" to floatArrayOf(95.29f, -10.36f, 141.03f, 5.48f),
            "IN" to floatArrayOf(68.18f, 7.97f, 97.4f, 35.49f),
            "IE" to floatArrayOf(-9.98f, 51.67f, -6.03f, 55.13f),
            "IR" to floatArrayOf(44.11f, 25.08f, 63.32f, 39.71f),
            "IQ" to floatArrayOf(38.79f, 29.1f, 48.57f, 37.39f),
            "IS" to floatArrayOf(-24.33f, 63.5f, -13.61f, 66.53f),
            "IL" to floatArrayOf(34.27f, 29.5f, 35.84f, 33.28f),
            "IT" to floatArrayOf(6.75f, 36.62f, 18.48f, 47.12f),
            "JM" to floatArrayOf(-78.34f, 17.7f, -76.2f, 18.52f),
            "JO" to floatArrayOf(34.92f, 29.2f, 39.2f, 33.38f),
            "JP" to floatArrayOf(129.41f, 31.03f, 145.54f, 45.55f),
            "KZ" to floatArrayOf(46.47f, 40.66f, 87.36f, 55.39f),
            "KE" to floatArrayOf(33.89f, -4.68f, 41.86f, 5.51f),
            "KG" to floatArrayOf(69.46f, 39.28f, 80.26f, 43.3f),
            "KH" to floatArrayOf(102.35f, 10.49f, 107.61f, 14.57f),
            "KR" to floatArrayOf(126.12f, 34.39f, 129.47f, 38.61f),
            "KW" to floatArrayOf(46.57f, 28.53f, 48.42f, 30.06f),
            "LA" to floatArrayOf(100.12f, 13.88f, 107.56f, 22.46f),
            "LB" to floatArrayOf(35.13f, 33.09f, 36.61f, 34.64f),
            "LR" to floatArrayOf(-11.44f, 4.36f, -7.54f, 8.54f),
            "LY" to floatArrayOf(9.32f, 19.58f, 25.16f, 33.14f),
            "LK" to floatArrayOf(79.7f, 5.97f, 81.79f, 9.82f),
            "LS" to floatArrayOf(27.0f, -30.65f, 29.33f, -28.65f),
            "LT" to floatArrayOf(21.06f, 53.91f, 26.59f, 56.37f),
            "LU" to floatArrayOf(5.67f, 49.44f, 6.24f, 50.13f),
            "LV" to floatArrayOf(21.06f, 55.62f, 28.18f, 57.97f),
            "MA" to floatArrayOf(-17.02f, 21.42f, -1.12f, 35.76f),
            "MD" to floatArrayOf(26.62f, 45.49f, 30.02f, 48.47f),
            "MG" to floatArrayOf(43.25f, -25.6f, 50.48f, -12.04f),
            "MX" to floatArrayOf(-117.13f, 14.54f, -86.81f, 32.72f),
            "MK" to floatArrayOf(20.46f, 40.84f, 22.95f, 42.32f),
            "ML" to floatArrayOf(-12.17f, 10.1f, 4.27f, 24.97f),
            "MM" to floatArrayOf(92.3f, 9.93f, 101.18f, 28.34f),
            "ME" to floatArrayOf(18.45f, 41.88f, 20.34f, 43.52f),
            "MN" to floatArrayOf(87.75f, 41.6f, 119.77f, 52.05f),
            "MZ" to floatArrayOf(30.18f, -26.74f, 40.78f, -10.32f),
            "MR" to floatArrayOf(-17.06f, 14.62f, -4.92f, 27.4f),
            "MW" to floatArrayOf(32.69f, -16.8f, 35.77f, -9.23f),
            "MY" to floatArrayOf(100.09f, 0.77f, 119.18f, 6.93f),
            "NA" to floatArrayOf(11.73f, -29.05f, 25.08f, -16.94f),
            "NC" to floatArrayOf(164.03f, -22.4f, 167.12f, -20.11f),
            "NE" to floatArrayOf(0.3f, 11.66f, 15.9f, 23.47f),
            "NG" to floatArrayOf(2.69f, 4.24f, 14.58f, 13.87f),
            "NI" to floatArrayOf(-87.67f, 10.73f, -83.15f, 15.02f),
            "NL" to floatArrayOf(3.31f, 50.8f, 7.09f, 53.51f),
            "NO" to floatArrayOf(4.99f, 58.08f, 31.29f, 70.92f),
            "NP" to floatArrayOf(80.09f, 26.4f, 88.17f, 30.42f),
            "NZ" to floatArrayOf(166.51f, -46.64f, 178.52f, -34.45f),
            "OM" to floatArrayOf(52.0f, 16.65f, 59.81f, 26.4f),
            "PK" to floatArrayOf(60.87f, 23.69f, 77.84f, 37.13f),
            "PA" to floatArrayOf(-82.97f, 7.22f, -77.24f, 9.61f),
            "PE" to floatArrayOf(-81.41f, -18.35f, -68.67f, -0.06f),
            "PH" to floatArrayOf(117.17f, 5.58f, 126.54f, 18.51f),
            "PG" to floatArrayOf(141.0f, -10.65f, 156.02f, -2.5f),
            "PL" to floatArrayOf(14.07f, 49.03f, 24.03f, 54.85f),
            "PR" to floatArrayOf(-67.24f, 17.95f, -65.59f, 18.52f),
            "KP" to floatArrayOf(124.27f, 37.67f, 130.78f, 42.99f),
            "PT" to floatArrayOf(-9.53f, 36.84f, -6.39f, 42.28f),
            "PY" to floatArrayOf(-62.69f, -27.55f, -54.29f, -19.34f),
            "QA" to floatArrayOf(50.74f, 24.56f, 51.61f, 26.11f),
            "RO" to floatArrayOf(20.22f, 43.69f, 29.63f, 48.22f),
            "RU" to floatArrayOf(-180.0f, 41.15f, 180.0f, 81.25f),
            "RW" to floatArrayOf(29.02f, -2.92f, 30.82f, -1.13f),
            "SA" to floatArrayOf(34.63f, 16.35f, 55.67f, 32.16f),
            "SD" to floatArrayOf(21.94f, 8.62f, 38.41f, 22.0f),
            "SS" to floatArrayOf(23.89f, 3.51f, 35.3f, 12.25f),
            "SN" to floatArrayOf(-17.63f, 12.33f, -11.47f, 16.6f),
            "SB" to floatArrayOf(156.49f, -10.83f, 162.4f, -6.6f),
            "SL" to floatArrayOf(-13.25f, 6.79f, -10.23f, 10.05f),
            "SV" to floatArrayOf(-90.1f, 13.15f, -87.72f, 14.42f),
            "SO" to floatArrayOf(40.98f, -1.68f, 51.13f, 12.02f),
            "RS" to floatArrayOf(18.83f, 42.25f, 22.99f, 46.17f),
            "SR" to floatArrayOf(-58.04f, 1.82f, -53.96f, 6.03f),
            "SK" to floatArrayOf(16.88f, 47.76f, 22.56f, 49.57f),
            "SI" to floatArrayOf(13.7f, 45.45f, 16.56f, 46.85f),
            "SE" to floatArrayOf(11.03f, 55.36f, 23.9f, 69.11f),
            "SZ" to floatArrayOf(30.68f, -27.29f, 32.07f, -25.66f),
            "SY" to floatArrayOf(35.7f, 32.31f, 42.35f, 37.23f),
            "TD" to floatArrayOf(13.54f, 7.42f, 23.89f, 23.41f),
            "TG" to floatArrayOf(-0.05f, 5.93f, 1.87f, 11.02f),
            "TH" to floatArrayOf(97.38f, 5.69f, 105.59f, 20.42f),
            "TJ" to floatArrayOf(67.44f, 36.74f, 74.98f, 40.96f),
            "TM" to floatArrayOf(52.5f, 35.27f, 66.55f, 42.75f),
            "TL" to floatArrayOf(124.97f, -9.39f, 127.34f, -8.27f),
            "TT" to floatArrayOf(-61.95f, 10.0f, -60.9f, 10.89f),
            "TN" to floatArrayOf(7.52f, 30.31f, 11.49f, 37.35f),
            "TR" to floatArrayOf(26.04f, 35.82f, 44.79f, 42.14f),
            "TW" to floatArrayOf(120.11f, 21.97f, 121.95f, 25.3f),
            "TZ" to floatArrayOf(29.34f, -11.72f, 40.32f, -0.95f),
            "UG" to floatArrayOf(29.58f, -1.44f, 35.04f, 4.25f),
            "UA" to floatArrayOf(22.09f, 44.36f, 40.08f, 52.34f),
            "UY" to floatArrayOf(-58.43f, -34.95f, -53.21f, -30.11f),
            "US" to floatArrayOf(-125.0f, 25.0f, -66.96f, 49.5f), // west,south,east,north
            "UZ" to floatArrayOf(55.93f, 37.14f, 73.06f, 45.59f),
            "VE" to floatArrayOf(-73.3f, 0.72f, -59.76f, 12.16f),
            "VN" to floatArrayOf(102.17f, 8.6f, 109.34f, 23.35f),
            "VU" to floatArrayOf(166.63f, -16.6f, 167.84f, -14.63f),
            "PS" to floatArrayOf(34.93f, 31.35f, 35.55f, 32.53f),
            "YE" to floatArrayOf(42.6f, 12.59f, 53.11f, 19.0f),
            "ZA" to floatArrayOf(16.34f, -34.82f, 32.83f, -22.09f),
            "ZM" to floatArrayOf(21.89f, -17.96f, 33.49f, -8.24f),
            "ZW" to floatArrayOf(25.26f, -22.27f, 32.85f, -15.51f)
        )

        // The anonymous TypeToken subclass keeps the generic Map<String, Any?> type at runtime.
        // This lets Gson select a map adapter instead of working from the raw type.
        private fun buildGson(gson: Gson): TypeAdapter<Map<String, Any?>> =
            gson.getAdapter(object : TypeToken<Map<String, Any?>>() {})
    }
}
