/*
 * Builds the Gson instance, OkHttp clients and Retrofit object that API calls go through.
 * createGson registers adapters for map coordinates, polylines and tile subtypes, and the same
 * Gson goes to buildApiClient for error handling and to createRetrofit for body conversion.
 * buildCachedClient makes a base client with a disk cache. buildImageClient and buildApiClient
 * copy a parent client through newBuilder, so they share its connection pool and settings while
 * adding their own interceptors. The object holds no state, and callers wire the results together.
 */
package app.gohere.core.network

import android.content.Context
import app.gohere.core.CoreConfig
import app.gohere.core.glide.MediaSizeInterceptor
import app.gohere.core.helpers.CacheUtils
import app.gohere.core.network.gson.LatLngAdapter
import app.gohere.core.network.gson.PolylineAdapter
import app.gohere.core.network.gson.RuntimeTypeAdapterFactory
import app.gohere.core.network.interceptor.AcceptLanguageInterceptor
import app.gohere.core.network.interceptor.ApiKeyInterceptor
import app.gohere.core.network.interceptor.BearerTokenInterceptor
import app.gohere.core.network.interceptor.GsonErrorInterceptor
import app.gohere.core.network.interceptor.TokenAuthenticator
import app.gohere.core.network.interceptor.UserAgentInterceptor
import app.gohere.core.network.model.TileDto
import app.gohere.core.repositories.SettingsRepository
import app.gohere.core.repositories.UserRepository
import app.gohere.core.storage.TokenStore
import app.gohere.core.ui.LogoutInteractor
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.PolylineOptions
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

object NetworkModule {

    /**
     * Gson reads each tile's "type" field to pick the subclass, so "near_by" yields
     * TileDto.Nearby; the label must match the server's string exactly.
     */
    private fun registerTileSubtypes(): RuntimeTypeAdapterFactory<TileDto> {
        return RuntimeTypeAdapterFactory.of(TileDto::class.java, "type", false, true)
            .registerSubtype(TileDto.PlaceDetail::class.java, "place_detail")
            .registerSubtype(TileDto.List::class.java, "list")
            .registerSubtype(TileDto.SharedUrl::class.java, "shared_url")
            .registerSubtype(TileDto.AddReview::class.java, "add_review")
            .registerSubtype(TileDto.Nearby::class.java, "near_by")
            .registerSubtype(TileDto.FindFriends::class.java, "find_friends")
            .registerSubtype(TileDto.Advertorial::class.java, "ad")
            .registerSubtype(TileDto.Article::class.java, "article")
    }

    fun buildImageClient(parentHttpClient: OkHttpClient): OkHttpClient = parentHttpClient.newBuilder()
        .addInterceptor(MediaSizeInterceptor())
        .build()

    /**
     * The trailing Z expects a zone offset such as +0100 written directly after the seconds, with
     * no space.
     */
    fun createGson(): Gson = GsonBuilder()
        .setDateFormat("yyyy-MM-dd HH:mm:ssZ")
        .registerTypeAdapter(LatLng::class.java, LatLngAdapter())
        .registerTypeAdapter(PolylineOptions::class.java, PolylineAdapter())
        .registerTypeAdapterFactory(registerTileSubtypes())
        .create()

    /**
     * Application interceptors run in the order added on the way out and in reverse on the way
     * back, so logging, added last, sees the request after every earlier change. OkHttp calls the
     * authenticator only when a response asks for authentication, such as a 401.
     */
    fun buildApiClient(
        coreConfig: CoreConfig,
        parentHttpClient: OkHttpClient,
        context: Context,
        api: Lazy<AuthApi>,
        tokenStore: Lazy<TokenStore>,
        userRepo: Lazy<UserRepository>,
        logoutInteractor: Lazy<LogoutInteractor>,
        gson: Gson,
        settingsRepository: Lazy<SettingsRepository>
    ): OkHttpClient = parentHttpClient.newBuilder()
        .authenticator(TokenAuthenticator(api, tokenStore, context, userRepo, logoutInteractor))
        .addInterceptor(ApiKeyInterceptor(coreConfig))
        .addInterceptor(AcceptLanguageInterceptor())
        .addInterceptor(UserAgentInterceptor(context, coreConfig))
        .addInterceptor(BearerTokenInterceptor(tokenStore))
        .addInterceptor(GsonErrorInterceptor(gson, settingsRepository))
        .addInterceptor(HttpLoggingInterceptor().also { it.level = HttpLoggingInterceptor.Level.NONE })
        .build()

    fun buildCachedClient(context: Context): OkHttpClient {
        val httpCacheDir = CacheUtils.getHttpCacheDir(context)
        val cacheSize = CacheUtils.calculateCacheSize(httpCacheDir)

        // Throws if the cache directory is null; CacheUtils sizes the cache for that directory.
        return OkHttpClient.Builder()
            .cache(Cache(httpCacheDir!!, cacheSize))
            .build()
    }

    /**
     * Retrofit tries converters in order, so scalars must come first to take String and primitive
     * bodies before Gson, which accepts any type.
     */
    fun createRetrofit(
        coreConfig: CoreConfig,
        gson: Gson,
        okHttpClient: OkHttpClient,
    ): Retrofit = Retrofit.Builder()
        .baseUrl(coreConfig.apiBaseUrl)
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(GsonConverterFactory.create(gson))
        .client(okHttpClient)
        .build()
}
