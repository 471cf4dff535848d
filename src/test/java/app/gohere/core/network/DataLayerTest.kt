/*
 * Drives the app's repositories, APIs and stores, each taken from StandIn.get, through sign-in,
 * token refresh, error mapping, paging and logout against StandIn's server. After each action it
 * reads the stores' flows to see what was kept or cleared. StandIn.closeGraph runs after every
 * test, while start and stop bracket the whole class. Because JUnit creates a new test instance
 * for each test, every lazy field is looked up again per test.
 */
package app.gohere.core.network

import androidx.paging.PagingSource
import app.gohere.core.StandIn
import app.gohere.core.analytics.AnalyticsListener
import app.gohere.core.mapper.toUserDetailModel
import app.gohere.core.network.exceptions.ApiException
import app.gohere.core.network.exceptions.ApiUnauthorizedException
import app.gohere.core.network.exceptions.ApiValidationException
import app.gohere.core.network.model.request.DtoUpdateUserDevice
import app.gohere.core.repositories.AuthRepository
import app.gohere.core.repositories.BucketListRepository
import app.gohere.core.repositories.SettingsRepository
import app.gohere.core.repositories.UserRepository
import app.gohere.core.repositories.pagingsource.UserReviewPagingSource
import app.gohere.core.storage.TokenStore
import app.gohere.core.storage.UserDataRepository
import app.gohere.core.storage.UserLocalStore
import app.gohere.core.ui.LogoutInteractor
import app.gohere.stubs.backend.BackendServer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Sign-in, tokens, refresh, logout, API errors and paging through the app's own graph (NetworkModule's API client and
 * the repositories), against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    /**
     * A getter rather than a stored value, so each use reads StandIn.server afresh.
     */
    private val server get() = StandIn.server
    /**
     * The lookup is deferred until a test first touches the field, which happens after the
     * previous test's closeGraph.
     */
    private val tokenStore by lazy { StandIn.get<TokenStore>() }
    private val userStore by lazy { StandIn.get<UserDataRepository>() }
    private val userApi by lazy { StandIn.get<UserApi>() }
    private val authApi by lazy { StandIn.get<AuthApi>() }
    private val reviewApi by lazy { StandIn.get<ReviewApi>() }
    private val auth by lazy { StandIn.get<AuthRepository>() }
    private val userRepository by lazy { StandIn.get<UserRepository>() }
    private val bucketLists by lazy { StandIn.get<BucketListRepository>() }
    private val profileCache by lazy { StandIn.get<UserLocalStore>() }

    @After
    fun closeGraph() = StandIn.closeGraph()

    /**
     * Signs in with the seeded account and returns the user id. getOrThrow fails the test with the
     * login error if the Result is a failure.
     */
    private suspend fun signIn(): String = auth.login(BackendServer.SEED_EMAIL, BackendServer.SEED_PASSWORD).getOrThrow()

    @Test
    fun signInStoresTheTokensAndLaterRequestsCarryTheBearerToken() = runBlocking {
        val userId = signIn()

        // The id that login returns is the one the user store persists, and the token flow then
        // holds a non-empty access token.
        assertEquals(userId, userStore.userIdFlow.first())
        assertTrue(tokenStore.accessTokenFlow.first()!!.isNotEmpty())
        // The seeded email can only arrive through a later user request, which the test name ties
        // to the stored bearer token.
        assertEquals(BackendServer.SEED_EMAIL, userRepository.currentUserFlow.first()!!.email)
    }

    @Test
    fun anExpiredAccessTokenIsRefreshedOnceAndARefusedRefreshLogsOut() = runBlocking {
        val userId = signIn()
        val firstToken = tokenStore.accessTokenFlow.first()
        // After expiry, getUser must still succeed and leave a different access token in the
        // store, which is how the test sees that a refresh happened.
        server.expireAccessTokens()

        assertEquals(userId, userApi.getUser(userId).id)
        assertNotEquals(firstToken, tokenStore.accessTokenFlow.first())

        // with a registered device, whose delete on logout is refused too
        userStore.setDeviceId(authApi.registerDevice(DtoUpdateUserDevice(null, null, null, "fcm-token", firebaseProjectId = "p")).id)
        // With both tokens expired the refresh itself is refused. getUser then throws
        // ApiUnauthorizedException, and the token and user id are cleared.
        server.expireAccessTokens()
        server.expireRefreshTokens()
        // runCatching turns the expected throw into a value whose type can be asserted.
        assertTrue(runCatching { userApi.getUser(userId) }.exceptionOrNull() is ApiUnauthorizedException)
        assertNull(tokenStore.accessTokenFlow.first())
        assertNull(userStore.userIdFlow.first())
    }

    @Test
    fun errorBodiesBecomeTheAppsExceptions() = runBlocking {
        // A wrong password comes back as ApiUnauthorizedException inside the Result rather than as
        // a thrown error.
        assertTrue(auth.login(BackendServer.SEED_EMAIL, "wrong").exceptionOrNull() is ApiUnauthorizedException)
        // The malformed email yields an ApiValidationException whose errors are keyed by field
        // name. The cast fails the test if any other value comes back.
        val invalid = auth.signUpWithEmail("not-an-email", "Ann", "Smit", "secret-123").exceptionOrNull()
        assertTrue((invalid as ApiValidationException).getErrorsFor("email")!!.isNotEmpty())
        // a 404 from the lookup: the address is unknown
        assertFalse(auth.checkEmail("nobody@example.com").getOrThrow())
        // The seeded address exists, so the same lookup returns true.
        assertTrue(auth.checkEmail(BackendServer.SEED_EMAIL).getOrThrow())

        // a 403 with the update-required code raises the update flag
        server.setMinimumAppBuild(Long.MAX_VALUE)
        // With the minimum build raised past any real build, the request fails. The limit is
        // lowered right after, so later calls in the class are not refused as well.
        assertTrue(auth.sendPasswordResetEmail(BackendServer.SEED_EMAIL).isFailure)
        server.setMinimumAppBuild(0)
        // enabled is read after the limit is lowered, so it still shows what the refused request
        // set.
        assertTrue(StandIn.get<SettingsRepository>().enabled.first())
    }

    @Test
    fun aPagedListLoadsItsNextPage() = runBlocking {
        // Pages through the reviews of the user id that signIn returns.
        val source = UserReviewPagingSource(signIn(), reviewApi, StandIn.get<AnalyticsListener>(), false)

        // Refresh with a null key loads the first page, and a load size of 2 splits the reviews
        // over several pages. The cast fails the test if an Error result comes back instead of a
        // Page.
        val first = source.load(PagingSource.LoadParams.Refresh(null, 2, false)) as PagingSource.LoadResult.Page
        // The first page's nextKey must be non-null or the !! fails. Append with that key fetches
        // the following page.
        val second = source.load(PagingSource.LoadParams.Append(first.nextKey!!, 2, false)) as PagingSource.LoadResult.Page

        assertEquals(listOf(2, 2), listOf(first.data.size, second.data.size))
        // No id appears on both pages, so the second load did not repeat the first.
        assertTrue(first.data.map { it.id }.intersect(second.data.map { it.id }.toSet()).isEmpty())
        // assertSame is used because ApiException.NotFound is a single object, and an unknown
        // review id must map to that exact instance.
        assertSame(ApiException.NotFound, runCatching { reviewApi.getReview("no-such-review") }.exceptionOrNull())
    }

    @Test
    fun logoutClearsTokensUserAndCaches() = runBlocking {
        val userId = signIn()
        // The signed-in user must already own at least one bucket list, or first() on the empty
        // list throws NoSuchElementException. Its id is kept so it can be looked up after logout.
        val listId = bucketLists.observeBucketLists().first().first().id
        // Fills the profile cache first, so the null read after logout shows that logout cleared
        // it.
        profileCache.saveUser(userApi.getUser(userId).toUserDetailModel())

        // This single logout call has to clear the tokens, the user id, the profile cache and the
        // cached bucket list checked below.
        StandIn.get<LogoutInteractor>().logout()

        assertNull(tokenStore.accessTokenFlow.first())
        assertNull(userStore.userIdFlow.first())
        assertNull(profileCache.observeUserInfo().first())
        assertNull(bucketLists.observeBucketList(listId).first())
    }

    companion object {
        @JvmStatic @BeforeClass fun start() = StandIn.start()
        @JvmStatic @AfterClass fun stop() = StandIn.stop()
    }
}
