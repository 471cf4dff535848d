package app.gohere.core.ui.places

import android.app.Activity
import android.location.Address
import android.os.Looper
import androidx.datastore.core.DataStoreFactory
import androidx.test.core.app.ApplicationProvider
import app.gohere.core.CoreConfig
import app.gohere.core.analytics.AnalyticsListener
import app.gohere.core.analytics.MixpanelAnalytics
import app.gohere.core.helpers.BootstrapRepository
import app.gohere.core.manager.ActivityController
import app.gohere.core.model.DataStatus
import app.gohere.core.network.BootstrapApi
import app.gohere.core.network.BucketListApi
import app.gohere.core.network.PlaceApi
import app.gohere.core.network.UserApi
import app.gohere.core.network.gson.LatLngAdapter
import app.gohere.core.network.interceptor.GsonErrorInterceptor
import app.gohere.core.repositories.LocationRepository
import app.gohere.core.repositories.SettingsRepository
import app.gohere.core.repositories.UserRepository
import app.gohere.core.repositories.impl.BucketListRepositoryImpl
import app.gohere.core.repositories.impl.ConfigRepositoryImpl
import app.gohere.core.repositories.impl.GoHerePlacesRepository
import app.gohere.core.repositories.impl.UserFlowRepositoryImpl
import app.gohere.core.repositories.impl.UserRepositoryImpl
import app.gohere.core.storage.BucketListCacheImpl
import app.gohere.core.storage.ChunkedListImpl
import app.gohere.core.storage.SearchHistoryStore
import app.gohere.core.storage.UserDataRepository
import app.gohere.core.storage.serializer.SearchHistorySerializer
import app.gohere.core.storage.serializer.UserSerializer
import app.gohere.stubs.backend.BackendServer
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.gson.GsonBuilder
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import okhttp3.OkHttpClient
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The place repositories of the app wired as the Koin modules wire them, against the backend
 * stand-in, with the stores in [dir]. Device location and Play services are what a phone without
 * them reports.
 */
class PlacesBackend(dir: File) {
    val server: BackendServer = BackendServer.start(0)
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    val coreConfig = CoreConfig("api-key", "realm", "realm")

    private val gson = GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ssZ").registerTypeAdapter(LatLng::class.java, LatLngAdapter()).create()
    private val retrofit = Retrofit.Builder()
        .baseUrl(server.baseUrl())
        .addConverterFactory(GsonConverterFactory.create(gson))
        .client(OkHttpClient.Builder().addInterceptor(GsonErrorInterceptor(gson, lazy { settingsRepository })).build())
        .build()

    fun <T> api(type: Class<T>): T = retrofit.create(type)

    private val bootstrap = BootstrapRepository(scope, context, Dispatchers.IO, retrofit.create(BootstrapApi::class.java))
    private val userData = UserDataRepository(DataStoreFactory.create(UserSerializer, scope = scope) { File(dir, "user.pb") })

    val settingsRepository: SettingsRepository = ConfigRepositoryImpl(bootstrap.userStorage)
    val placeRepository = GoHerePlacesRepository(
        coreConfig, retrofit.create(PlaceApi::class.java), bootstrap, bootstrap,
        SearchHistoryStore(DataStoreFactory.create(SearchHistorySerializer, scope = scope) { File(dir, "history.pb") }, ChunkedListImpl(5)),
    )
    val userRepository: UserRepository = UserRepositoryImpl(retrofit.create(UserApi::class.java), userData, UserFlowRepositoryImpl(userData))
    val bucketListRepository = BucketListRepositoryImpl(retrofit.create(BucketListApi::class.java), BucketListCacheImpl(Dispatchers.Default), userData)

    /** No location permission and no geocoder: regions come from the configured fallback point. */
    val locationRepository = object : LocationRepository {
        override suspend fun getCurrentLatLng(): Result<LatLng?> = Result.failure(SecurityException("no permission"))
        override suspend fun getAddressForLatLng(latLng: LatLng): Result<Address> = Result.failure(IllegalStateException("no geocoder"))
        override suspend fun resolveBounds(): Result<LatLngBounds?> = Result.success(null)
    }

    val analytics = object : AnalyticsListener {
        override fun onStart() = Unit
        override fun onStop() = Unit
        override fun applyConfig(config: MixpanelAnalytics.AnalyticsEvent) = Unit
        override fun onEvent(event: MixpanelAnalytics.PropertyKey, value: Any?) = Unit
    }

    val playServices = object : ActivityController {
        override fun bindActivity(activity: Activity) = Unit
        override fun getStatus() = DataStatus.Success
    }

    fun stop() {
        scope.cancel()
        server.stop()
    }

    companion object {
        /** Runs the main looper (where view models work) until [done] holds, for at most 10 s. */
        fun awaitUntil(done: () -> Boolean) {
            val end = System.currentTimeMillis() + 10_000
            while (!done()) {
                check(System.currentTimeMillis() < end) { "timed out" }
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
                Thread.sleep(20)
            }
        }
    }
}
