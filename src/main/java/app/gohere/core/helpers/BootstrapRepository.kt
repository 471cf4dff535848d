/*
 * Downloads a bootstrap payload once per app start and spreads it over three file-backed
 * DataStores for categories, config and geo data, exposing each store through a provider getter.
 * Construction immediately launches the fetch in the app scope, and each store is created lazily
 * on its first use by either the fetch or a getter. Every getter calls ensureStarted first, which
 * launches a new fetch only when the last one has finished without setting the loaded flag.
 * Getters return the store at once and never wait for the fetch.
 */
package app.gohere.core.helpers

import android.content.Context
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.dataStoreFile
import androidx.datastore.migrations.SharedPreferencesMigration
import androidx.datastore.migrations.SharedPreferencesView
import app.gohere.core.extensions.suspendRunCatching
import app.gohere.core.mapper.toCategoryProto
import app.gohere.core.model.LocalStorageProvider
import app.gohere.core.model.SettingsStorageProvider
import app.gohere.core.model.UserStorageProvider
import app.gohere.core.network.BootstrapApi
import app.gohere.core.storage.CategoriesRepository
import app.gohere.core.storage.ConfigRepository
import app.gohere.core.storage.GeoDataRepository
import app.gohere.core.storage.GeoDataProto
import app.gohere.core.storage.CategoriesProto
import app.gohere.core.storage.ConfigProto
import app.gohere.core.storage.serializer.CategoriesSerializer
import app.gohere.core.storage.serializer.ConfigSerializer
import app.gohere.core.storage.serializer.GeoDataSerializer
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class BootstrapRepository(
    private val appScope: CoroutineScope,
    appContext: Context,
    ioDispatcher: CoroutineDispatcher,
    private val bootstrapApi: BootstrapApi
) : UserStorageProvider, SettingsStorageProvider, LocalStorageProvider {
    /**
     * Becomes true only after every write in fetchBootstrap has run, so a fetch that throws part
     * way leaves it false and allows a later retry.
     */
    private var bootstrapLoaded = false
    /**
     * Points at the latest fetch; ensureStarted checks its completion so it never starts a second
     * fetch while one is still running.
     */
    private var initJob: Job? = null
    /**
     * Each store gets its own SupervisorJob scope on the shared IO dispatcher, so a failure inside
     * one store's scope does not cancel the other stores.
     */
    private val bootstrapStore by lazy { setupCategoryStore(ioDispatcher, appContext) }
    private val geoDataStore by lazy { setupGeoDataStore(ioDispatcher, appContext) }
    private val configStore by lazy { setupConfigStore(ioDispatcher, appContext) }

    init {
        initJob = appScope.launch {
            fetchBootstrap()
        }
    }

    private fun setupCategoryStore(ioDispatcher: CoroutineDispatcher, context: Context): CategoriesRepository {
        return CategoriesRepository(
            DataStoreFactory.create(
                serializer = CategoriesSerializer,
                produceFile = { getBootstrapFile(context) },
                scope = CoroutineScope(ioDispatcher + SupervisorJob()),
                migrations = listOf(
                    SharedPreferencesMigration(context, "category_store.dat") { _: SharedPreferencesView, proto: CategoriesProto ->
                        proto.toBuilder().clearCategories().build()
                    }
                )
            )
        )
    }

    /**
     * Same construction as the category store, but it uses the "config" file and its migration
     * clears the whole proto.
     */
    private fun setupConfigStore(ioDispatcher: CoroutineDispatcher, context: Context): ConfigRepository {
        return ConfigRepository(
            DataStoreFactory.create(
                serializer = ConfigSerializer,
                produceFile = { getConfigFile(context) },
                scope = CoroutineScope(ioDispatcher + SupervisorJob()),
                migrations = listOf(
                    SharedPreferencesMigration(context, "config_store.dat") { _: SharedPreferencesView, proto: ConfigProto ->
                        proto.toBuilder().clear().build()
                    }
                )
            )
        )
    }

    /**
     * Built like the config store, backed by the "geo_data" file, and its migration also clears
     * the whole proto.
     */
    private fun setupGeoDataStore(ioDispatcher: CoroutineDispatcher, context: Context): GeoDataRepository {
        return GeoDataRepository(
            DataStoreFactory.create(
                serializer = GeoDataSerializer,
                produceFile = { getGeoDataFile(context) },
                scope = CoroutineScope(ioDispatcher + SupervisorJob()),
                migrations = listOf(
                    SharedPreferencesMigration(context, "geodata_store.dat") { _: SharedPreferencesView, proto: GeoDataProto ->
                        proto.toBuilder().clear().build()
                    }
                )
            )
        )
    }

    private suspend fun fetchBootstrap(): Result<Unit> {
        // Writes go in order: geo data, then config, then categories, then the refresh request. A
        // throw at any step skips the rest and leaves bootstrapLoaded false.
        return suspendRunCatching("An error occurred while retrieving bootstrap") {
            bootstrapApi.getBootstrap().let { bootstrap ->
                geoDataStore.setBiasLocation(bootstrap.biasLocation)
                geoDataStore.setRegions(bootstrap.regions)

                configStore.setBannerId(bootstrap.bannerId)
                configStore.setUberClientId(bootstrap.uberClientId)
                configStore.setMothershipAccountId(bootstrap.mothershipAccountId)
                configStore.setPromotedPlacesSearchRadius(bootstrap.promotedPlacesSearchRadius)
                configStore.setMapRadius(bootstrap.mapRadius)
                configStore.setIosAppId(bootstrap.iosAppId)
                configStore.setIosStoreId(bootstrap.iosStoreId)

                // Bootstrap categories are converted to protos before being stored.
                bootstrapStore.addCategories(bootstrap.categories.map { it.toCategoryProto() })

                // A missing tracking flag is treated as false.
                configStore.requestRefresh(bootstrap.isTrackingEnabled ?: false)
                bootstrapLoaded = true
            }
        }
    }

    private fun getBootstrapFile(context: Context) = context.dataStoreFile("categories")
    private fun getConfigFile(context: Context) = context.dataStoreFile("config")
    private fun getGeoDataFile(context: Context) = context.dataStoreFile("geo_data")

    /**
     * Example: if the initial fetch threw, initJob is completed and bootstrapLoaded is false, so
     * the next getter launches a retry. If that fetch is still running, nothing new is launched.
     */
    private fun ensureStarted() {
        if (!bootstrapLoaded) {
            if (initJob?.isCompleted == true) initJob = appScope.launch {
                fetchBootstrap()
            }
        }
    }

    private fun loadCategoryStore() =
        bootstrapStore

    private fun loadConfigStore() =
        configStore

    private fun loadGeoDataStore() =
        geoDataStore

    /**
     * Returns the category store without waiting for any fetch, so callers may see data persisted
     * by an earlier run, or none.
     */
    override fun getLocalStorage(): CategoriesRepository {
        ensureStarted()
        return loadCategoryStore()
    }

    override fun getUserStorage(): ConfigRepository {
        ensureStarted()
        return loadConfigStore()
    }

    override fun getSettingsStorage(): GeoDataRepository {
        ensureStarted()
        return loadGeoDataStore()
    }
}
