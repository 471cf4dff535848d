package app.gohere.core.network

import android.content.Context
import androidx.datastore.core.DataStoreFactory
import androidx.paging.PagingSource
import androidx.test.core.app.ApplicationProvider
import app.gohere.core.AppConfig
import app.gohere.core.CoreConfig
import app.gohere.core.analytics.AnalyticsListener
import app.gohere.core.analytics.MixpanelAnalytics
import app.gohere.core.mapper.toUserDetailModel
import app.gohere.core.network.exceptions.ApiException
import app.gohere.core.network.exceptions.ApiUnauthorizedException
import app.gohere.core.network.exceptions.ApiValidationException
import app.gohere.core.network.model.request.DtoUpdateUserDevice
import app.gohere.core.repositories.SettingsRepository
import app.gohere.core.repositories.impl.AuthRepositoryImpl
import app.gohere.core.repositories.impl.BucketListRepositoryImpl
import app.gohere.core.repositories.impl.FriendsRepositoryImpl
import app.gohere.core.repositories.impl.UserFlowRepositoryImpl
import app.gohere.core.repositories.impl.UserRepositoryImpl
import app.gohere.core.repositories.pagingsource.ReviewPagingSource2
import app.gohere.core.storage.BucketListCacheImpl
import app.gohere.core.storage.CounterStoreImpl
import app.gohere.core.storage.TokenStore
import app.gohere.core.storage.UserDataRepository
import app.gohere.core.storage.cache.impl.InMemoryConnectionCache
import app.gohere.core.storage.cache.impl.InMemoryCounterCache
import app.gohere.core.storage.serializer.TokenSerializer
import app.gohere.core.storage.serializer.UserSerializer
import app.gohere.core.ui.LogoutInteractor
import app.gohere.stubs.backend.BackendServer
import com.facebook.FacebookSdk
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Sign-in, tokens, refresh, logout, API errors and paging through NetworkModule's API client and
 * the repositories, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    @get:Rule
    val folder = TemporaryFolder()

    private val server = BackendServer.start(0)
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val noAnalytics = object : AnalyticsListener {
        override fun onStart() = Unit
        override fun onStop() = Unit
        override fun applyConfig(config: MixpanelAnalytics.AnalyticsEvent) = Unit
        override fun onEvent(event: MixpanelAnalytics.PropertyKey, value: Any) = Unit
    }
    private val updateRequired = MutableStateFlow(false)
    private val settings = object : SettingsRepository {
        override val enabled: Flow<Boolean> = updateRequired
        override suspend fun setEnabled(enabled: Boolean) { updateRequired.value = enabled }
        override val clientId: Flow<String?> = MutableStateFlow(null)
        override val mapRadius: Flow<Int> = MutableStateFlow(0)
        override val hasCheckedInstallReferrer: Flow<Boolean> = MutableStateFlow(false)
        override suspend fun enable() = Unit
    }

    private lateinit var tokenStore: TokenStore
    private lateinit var userStore: UserDataRepository
    private lateinit var userApi: UserApi
    private lateinit var authApi: AuthApi
    private lateinit var reviewApi: ReviewApi
    private lateinit var auth: AuthRepositoryImpl
    private lateinit var userRepository: UserRepositoryImpl
    private lateinit var bucketLists: BucketListRepositoryImpl
    private lateinit var profileCache: CounterStoreImpl
    private lateinit var logout: LogoutInteractor

    @Before
    fun setUp() {
        System.setProperty(AppConfig.SERVER_PROPERTY, server.rootUrl())
        FacebookSdk.setApplicationId("0")
        FacebookSdk.setClientToken("0")
        @Suppress("DEPRECATION") FacebookSdk.sdkInitialize(context)

        val coreConfig = CoreConfig(apiKey = "key", appRealm = "gohere", appRealmMixPanel = "gohere")
        tokenStore = TokenStore(DataStoreFactory.create(TokenSerializer, scope = scope) { folder.root.resolve("token.pb") })
        userStore = UserDataRepository(DataStoreFactory.create(UserSerializer, scope = scope) { folder.root.resolve("user.pb") })
        val gson = NetworkModule.createGson()
        val client = NetworkModule.buildApiClient(
            coreConfig, OkHttpClient(), context, lazy { authApi }, lazy { tokenStore }, lazy { userRepository },
            lazy { logout }, gson, lazy { settings },
        )
        val retrofit = NetworkModule.createRetrofit(coreConfig, gson, client)
        authApi = retrofit.create(AuthApi::class.java)
        val deviceApi = retrofit.create(DeviceApi::class.java)
        userApi = retrofit.create(UserApi::class.java)
        reviewApi = retrofit.create(ReviewApi::class.java)
        auth = AuthRepositoryImpl(scope, authApi, tokenStore, userStore, noAnalytics, deviceApi)
        userRepository = UserRepositoryImpl(userApi, userStore, UserFlowRepositoryImpl(userStore))
        bucketLists = BucketListRepositoryImpl(retrofit.create(BucketListApi::class.java), BucketListCacheImpl(Dispatchers.IO), userStore)
        val friends = FriendsRepositoryImpl(coreConfig, retrofit.create(ConnectionApi::class.java), InMemoryConnectionCache(), InMemoryCounterCache())
        profileCache = CounterStoreImpl(Dispatchers.IO)
        logout = LogoutInteractor(scope, noAnalytics, deviceApi, tokenStore, userStore, profileCache, bucketLists, friends)
    }

    @After
    fun tearDown() {
        scope.cancel()
        server.stop()
        System.clearProperty(AppConfig.SERVER_PROPERTY)
    }

    private suspend fun signIn(): String = auth.login(BackendServer.SEED_EMAIL, BackendServer.SEED_PASSWORD).getOrThrow()

    @Test
    fun signInStoresTheTokensAndLaterRequestsCarryTheBearerToken() = runBlocking {
        val userId = signIn()

        assertEquals(userId, userStore.userIdFlow.first())
        assertTrue(tokenStore.accessTokenFlow.first()!!.isNotEmpty())
        assertEquals(BackendServer.SEED_EMAIL, userRepository.currentUserFlow.first()!!.email)
    }

    @Test
    fun anExpiredAccessTokenIsRefreshedOnceAndARefusedRefreshLogsOut() = runBlocking {
        val userId = signIn()
        val firstToken = tokenStore.accessTokenFlow.first()
        server.expireAccessTokens()

        assertEquals(userId, userApi.getUser(userId).id)
        assertNotEquals(firstToken, tokenStore.accessTokenFlow.first())

        // with a registered device, whose delete on logout is refused too
        userStore.setDeviceId(authApi.registerDevice(DtoUpdateUserDevice(null, null, null, "fcm-token", firebaseProjectId = "p")).id)
        server.expireAccessTokens()
        server.expireRefreshTokens()
        assertTrue(runCatching { userApi.getUser(userId) }.exceptionOrNull() is ApiUnauthorizedException)
        assertNull(tokenStore.accessTokenFlow.first())
        assertNull(userStore.userIdFlow.first())
    }

    @Test
    fun errorBodiesBecomeTheAppsExceptions() = runBlocking {
        assertTrue(auth.login(BackendServer.SEED_EMAIL, "wrong").exceptionOrNull() is ApiUnauthorizedException)
        val invalid = auth.signUpWithEmail("not-an-email", "Ann", "Smit", "secret-123").exceptionOrNull()
        assertTrue((invalid as ApiValidationException).getErrorsFor("email")!!.isNotEmpty())
        // a 404 from the lookup: the address is unknown
        assertFalse(auth.checkEmail("nobody@example.com").getOrThrow())
        assertTrue(auth.checkEmail(BackendServer.SEED_EMAIL).getOrThrow())

        // a 403 with the update-required code raises the update flag
        server.setMinimumAppBuild(Long.MAX_VALUE)
        assertTrue(auth.sendPasswordResetEmail(BackendServer.SEED_EMAIL).isFailure)
        assertTrue(updateRequired.value)
    }

    @Test
    fun aPagedListLoadsItsNextPage() = runBlocking {
        val source = ReviewPagingSource2(signIn(), reviewApi, noAnalytics, false)

        val first = source.load(PagingSource.LoadParams.Refresh(null, 2, false)) as PagingSource.LoadResult.Page
        val second = source.load(PagingSource.LoadParams.Append(first.nextKey!!, 2, false)) as PagingSource.LoadResult.Page

        assertEquals(listOf(2, 2), listOf(first.data.size, second.data.size))
        assertTrue(first.data.map { it.id }.intersect(second.data.map { it.id }.toSet()).isEmpty())
        assertSame(ApiException.NotFound, runCatching { reviewApi.getReview("no-such-review") }.exceptionOrNull())
    }

    @Test
    fun logoutClearsTokensUserAndCaches() = runBlocking {
        val userId = signIn()
        val listId = bucketLists.observeBucketLists().first().first().id
        profileCache.saveUser(userApi.getUser(userId).toUserDetailModel())

        logout.logout()

        assertNull(tokenStore.accessTokenFlow.first())
        assertNull(userStore.userIdFlow.first())
        assertNull(profileCache.observeUserInfo().first())
        assertNull(bucketLists.observeBucketList(listId).first())
    }
}
