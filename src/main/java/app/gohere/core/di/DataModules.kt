/*
 * Assembles the data layer in one Koin module. An app-wide coroutine scope and a
 * DispatcherProvider feed the stores and repositories. One cached OkHttp client is the parent of
 * an image client and an API client, and Retrofit, built on the API client, creates the API
 * interfaces. Qualifier strings such as APP_SCOPE and api_http_client must match exactly at
 * declaration and at lookup, or Koin finds no definition. Every entry is a single, so each object
 * is built on first resolve and then shared.
 */
package app.gohere.core.di

import android.content.ContentResolver
import android.content.Context
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.dataStoreFile
import app.gohere.core.CoreConfig
import app.gohere.core.helpers.BootstrapRepository
import app.gohere.core.helpers.LinkifyHelper
import app.gohere.core.helpers.ListShareHelper
import app.gohere.core.location.GeocoderLocationProvider
import app.gohere.core.model.LocalStorageProvider
import app.gohere.core.model.SettingsStorageProvider
import app.gohere.core.model.UserStorageProvider
import app.gohere.core.network.AdvertorialApi
import app.gohere.core.network.ArticleApi
import app.gohere.core.network.AuthApi
import app.gohere.core.network.BootstrapApi
import app.gohere.core.network.IntegrityApi
import app.gohere.core.network.NetworkModule
import app.gohere.core.network.RemoteApi
import app.gohere.core.network.TilesApi
import app.gohere.core.permissions.PermissionsDataStoreRepository
import app.gohere.core.permissions.PermissionsSerializer
import app.gohere.core.permissions.PermissionsStore
import app.gohere.core.permissions.PermissionsTracker
import app.gohere.core.repositories.ArticleRepository
import app.gohere.core.repositories.LocationRepository
import app.gohere.core.repositories.SettingsRepository
import app.gohere.core.repositories.TileRepository
import app.gohere.core.repositories.UserIdRepository
import app.gohere.core.repositories.UserRepository
import app.gohere.core.repositories.impl.ArticleRepositoryImpl
import app.gohere.core.repositories.impl.ConfigRepositoryImpl
import app.gohere.core.repositories.impl.LocationRepositoryImpl
import app.gohere.core.repositories.impl.TileRepositoryImpl
import app.gohere.core.repositories.impl.UserFlowRepositoryImpl
import app.gohere.core.repositories.impl.UserRepositoryImpl
import app.gohere.core.storage.TokenStore
import app.gohere.core.storage.UserDataRepository
import app.gohere.core.storage.serializer.TokenSerializer
import app.gohere.core.storage.serializer.UserSerializer
import app.gohere.core.ui.LogoutInteractor
import com.google.android.gms.location.LocationServices
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import okhttp3.OkHttpClient
import org.koin.core.module.Module
import app.gohere.core.manager.ActivityController
import app.gohere.core.manager.DataLoader
import app.gohere.core.manager.DataRefresher
import app.gohere.core.manager.EmulatorToggle
import app.gohere.core.manager.FeatureToggle
import app.gohere.core.manager.PermissionRequester
import app.gohere.core.manager.PlayServicesController
import app.gohere.stubs.android.NoInAppUpdate
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * The data layer: the app scope, the HTTP clients and Retrofit, the APIs no other module creates,
 * the stores and the repositories built on them.
 */
object DataModules {
    private val dataModule = module {
        declareDataDefinitions()
    }

    private fun Module.declareDataDefinitions() {
        // SupervisorJob keeps one failed child from cancelling the scope or its siblings. Nothing
        // here cancels the scope, so it lives as long as the container.
        single(named("APP_SCOPE")) { CoroutineScope(SupervisorJob() + Dispatchers.Default) }
        single { DispatcherProvider() }
        // Needs a Context definition from the container's setup; every get<Context>() below
        // depends on it as well.
        single<ContentResolver> { get<Context>().contentResolver }
        // getCoreConfig runs once, on first resolve, and every later get<CoreConfig>() returns
        // that same object.
        single { CoreConfig.getCoreConfig() }

        // The API client and the image client derive from the cached client and share its pool.
        single { NetworkModule.createGson() }
        single(named("cached_http_client")) { NetworkModule.buildCachedClient(get()) }
        single(named("glide_http_client")) { NetworkModule.buildImageClient(get(named("cached_http_client"))) }
        single(named("api_http_client")) {
            // The auth, token, user, logout and settings dependencies are passed as lazy. They are
            // resolved when the client first reads them, not while the client is being built.
            NetworkModule.buildApiClient(
                coreConfig = get(),
                parentHttpClient = get(named("cached_http_client")),
                context = get(),
                api = lazy { get<AuthApi>() },
                tokenStore = lazy { get<TokenStore>() },
                userRepo = lazy { get<UserRepository>() },
                logoutInteractor = lazy { get<LogoutInteractor>() },
                gson = get(),
                settingsRepository = lazy { get<SettingsRepository>() },
            )
        }
        // Only the OkHttpClient argument is qualified, which pins Retrofit to the API client
        // rather than the image or cached client.
        single { NetworkModule.createRetrofit(get(), get(), get<OkHttpClient>(named("api_http_client"))) }
        // Each interface is created once from the single Retrofit, so every API here sends its
        // requests through the API client.
        single { get<Retrofit>().create(BootstrapApi::class.java) }
        single { get<Retrofit>().create(IntegrityApi::class.java) }
        single { get<Retrofit>().create(ArticleApi::class.java) }
        single { get<Retrofit>().create(AdvertorialApi::class.java) }
        single { get<Retrofit>().create(TilesApi::class.java) }
        single { get<Retrofit>().create(RemoteApi::class.java) }

        // Each store uses its own file. DataStore allows only one active instance per file in a
        // process, so these stay singles.
        single { TokenStore(DataStoreFactory.create(TokenSerializer) { get<Context>().dataStoreFile("token") }) }
        single { UserDataRepository(DataStoreFactory.create(UserSerializer) { get<Context>().dataStoreFile("user") }) }
        // The permissions DataStore is built inline, so it can only be reached through this
        // tracker.
        single<PermissionsTracker> {
            PermissionsStore(
                get(named("APP_SCOPE")),
                PermissionsDataStoreRepository(
                    DataStoreFactory.create(PermissionsSerializer) { get<Context>().dataStoreFile("permissions") },
                ),
            )
        }

        // One bootstrap repository serves the three storage providers.
        single { BootstrapRepository(get(named("APP_SCOPE")), get(), get<DispatcherProvider>().ioDispatcher, get()) }
        // These three bindings only redirect to the BootstrapRepository single. Resolving any one
        // of them first builds it, and all three return that same object.
        single<LocalStorageProvider> { get<BootstrapRepository>() }
        single<UserStorageProvider> { get<BootstrapRepository>() }
        single<SettingsStorageProvider> { get<BootstrapRepository>() }

        // A userIdRepository supplied in CoreConfig takes precedence; UserFlowRepositoryImpl is
        // built only when it is null. The choice is made once, at first resolve.
        single<UserIdRepository> { get<CoreConfig>().userIdRepository ?: UserFlowRepositoryImpl(get()) }
        single<UserRepository> { UserRepositoryImpl(get(), get(), get()) }
        // userStorage is read from the provider once, when the settings repository is first built.
        single<SettingsRepository> { ConfigRepositoryImpl(get<UserStorageProvider>().userStorage) }
        single<LocationRepository> {
            // The geocoder provider and the fused location client are created inline, not
            // registered, so nothing else can resolve them from Koin.
            LocationRepositoryImpl(
                get(),
                get<DispatcherProvider>().ioDispatcher,
                get(),
                get(),
                GeocoderLocationProvider(get(), get<DispatcherProvider>().ioDispatcher),
                get<SettingsStorageProvider>().settingsStorage,
                LocationServices.getFusedLocationProviderClient(get<Context>()),
            )
        }
        single<TileRepository> { TileRepositoryImpl(get(), get()) }
        single<ArticleRepository> { ArticleRepositoryImpl(get()) }
        // Takes eight arguments: the app scope, then seven unqualified ones resolved by type in
        // constructor order.
        single { LogoutInteractor(get(named("APP_SCOPE")), get(), get(), get(), get(), get(), get(), get()) }
        single { ListShareHelper(get()) }
        single { LinkifyHelper(get()) }

        // The host's Play services managers come in through CoreConfig (GoHereApplication hands in stand-ins).
        single<DataRefresher> { get<CoreConfig>().integrityManager!! }
        // The !! makes the first resolve throw NullPointerException when CoreConfig has no
        // installReferrerManager; the integrityManager binding above behaves the same way.
        single<DataLoader> { get<CoreConfig>().installReferrerManager!! }
        // This binding and the two below are fixed implementations, not taken from CoreConfig.
        single<FeatureToggle> { EmulatorToggle() }
        single<ActivityController> { PlayServicesController() }
        single<PermissionRequester> { NoInAppUpdate() }
    }

    /**
     * The only public handle to the module built above.
     */
    val module: Module = dataModule
}
