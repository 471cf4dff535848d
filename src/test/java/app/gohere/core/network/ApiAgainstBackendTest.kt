package app.gohere.core.network

import androidx.paging.PagingSource
import app.gohere.core.network.exceptions.ApiException
import app.gohere.core.network.exceptions.ApiUnauthorizedException
import app.gohere.core.network.exceptions.ApiValidationException
import app.gohere.core.network.gson.LatLngAdapter
import app.gohere.core.network.interceptor.GsonErrorInterceptor
import app.gohere.core.network.model.request.DtoEmail
import app.gohere.core.network.model.request.DtoEmailCredentials
import app.gohere.core.network.model.request.DtoEmailUserRegistration
import app.gohere.core.repositories.SettingsRepository
import app.gohere.core.repositories.pagingsource.ReviewPagingSource
import app.gohere.stubs.backend.BackendServer
import com.google.android.gms.maps.model.LatLng
import com.google.gson.GsonBuilder
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The Retrofit APIs, the error interceptor and the paging sources against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class ApiAgainstBackendTest {
    private val server = BackendServer.start(0)
    private val gson = GsonBuilder().registerTypeAdapter(LatLng::class.java, LatLngAdapter()).create()
    private val retrofit = Retrofit.Builder()
        .baseUrl(server.baseUrl())
        .addConverterFactory(GsonConverterFactory.create(gson))
        .client(OkHttpClient.Builder().addInterceptor(GsonErrorInterceptor(gson, lazy<SettingsRepository> { error("no 403 here") })).build())
        .build()

    @After
    fun tearDown() = server.stop()

    private inline fun <reified T : Throwable> failure(noinline call: suspend () -> Unit): T =
        runBlocking { runCatching { call() }.exceptionOrNull() } as T

    @Test
    fun errorBodiesBecomeTheAppsExceptions() {
        val auth = retrofit.create(AuthApi::class.java)

        val unauthorized = failure<ApiUnauthorizedException> { auth.loginWithEmail(DtoEmailCredentials(BackendServer.SEED_EMAIL, "wrong")) }
        assertTrue(unauthorized.message!!.isNotBlank())

        val invalid = failure<ApiValidationException> {
            auth.registerEmailUser(DtoEmailUserRegistration("not-an-email", "secret-123", "Ann", "Smit"))
        }
        assertTrue(invalid.getErrorsFor("email")!!.isNotEmpty())

        // checkEmailExists answers 404 for an unknown address
        assertSame(ApiException.NotFound, failure<ApiException> { auth.checkEmailExists(DtoEmail("nobody@example.com")) })
    }

    @Test
    fun aPagedListLoadsItsNextPage() = runBlocking {
        val source = ReviewPagingSource(retrofit.create(ReviewApi::class.java))

        val first = source.load(PagingSource.LoadParams.Refresh(null, 2, false)) as PagingSource.LoadResult.Page
        val second = source.load(PagingSource.LoadParams.Append(first.nextKey!!, 2, false)) as PagingSource.LoadResult.Page

        assertEquals(listOf(2, 2), listOf(first.data.size, second.data.size))
        assertEquals(2, second.itemsBefore)
        assertTrue(first.data.map { it.id }.intersect(second.data.map { it.id }.toSet()).isEmpty())
    }
}
