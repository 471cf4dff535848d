package app.gohere.core.ui.reviews

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import androidx.datastore.core.DataStoreFactory
import androidx.paging.PagingSource
import androidx.test.core.app.ApplicationProvider
import app.gohere.core.analytics.AnalyticsListener
import app.gohere.core.analytics.MixpanelAnalytics
import app.gohere.core.extensions.withBearerToken
import app.gohere.core.model.Resource
import app.gohere.core.network.AuthApi
import app.gohere.core.network.ReviewApi
import app.gohere.core.network.UserApi
import app.gohere.core.network.gson.LatLngAdapter
import app.gohere.core.network.model.request.DtoEmailCredentials
import app.gohere.core.network.model.request.DtoEmailUserRegistration
import app.gohere.core.repositories.impl.ReviewRepositoryImpl
import app.gohere.core.repositories.impl.UserFlowRepositoryImpl
import app.gohere.core.repositories.impl.UserRepositoryImpl
import app.gohere.core.repositories.pagingsource.ReviewPagingSource
import app.gohere.core.storage.CounterStoreImpl
import app.gohere.core.storage.UserDataRepository
import app.gohere.core.storage.serializer.UserSerializer
import app.gohere.core.ui.reviews.create.CreateReviewViewModel
import app.gohere.core.ui.reviews.create.data.NewReview
import app.gohere.core.ui.reviews.create.data.ReviewSource
import app.gohere.stubs.backend.BackendServer
import com.google.android.gms.maps.model.LatLng
import com.google.gson.GsonBuilder
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * A new review with a photo from the device: the photo is uploaded, then the review is saved on
 * the backend stand-in with it.
 */
@RunWith(RobolectricTestRunner::class)
class CreateReviewTest {
    private val server = BackendServer.start(0)
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private val context = ApplicationProvider.getApplicationContext<Context>()

    private fun retrofit(token: String?) = Retrofit.Builder()
        .baseUrl(server.baseUrl())
        .addConverterFactory(GsonConverterFactory.create(GsonBuilder().registerTypeAdapter(LatLng::class.java, LatLngAdapter()).create()))
        .client(OkHttpClient.Builder().addInterceptor { it.proceed(token?.let { t -> it.request().withBearerToken(t) } ?: it.request()) }.build())
        .build()

    @After
    fun tearDown() {
        scope.cancel()
        server.stop()
    }

    @Test
    fun aReviewWithAPhotoIsSaved() {
        val token = runBlocking {
            val auth = retrofit(null).create(AuthApi::class.java)
            auth.registerEmailUser(DtoEmailUserRegistration("tess@example.com", "secret-123", "Tess", "Vos"))
            auth.loginWithEmail(DtoEmailCredentials("tess@example.com", "secret-123")).accessToken
        }
        val api = retrofit(token)
        val reviewApi = api.create(ReviewApi::class.java)
        val place = runBlocking {
            (ReviewPagingSource(reviewApi).load(PagingSource.LoadParams.Refresh(null, 1, false)) as PagingSource.LoadResult.Page).data.first().place
        }
        val userStore = UserDataRepository(DataStoreFactory.create(UserSerializer, scope = scope) { File(context.filesDir, "user.pb") })
        val users = UserRepositoryImpl(api.create(UserApi::class.java), userStore, UserFlowRepositoryImpl(userStore))
        val analytics = object : AnalyticsListener {
            override fun onStart() = Unit
            override fun onStop() = Unit
            override fun applyConfig(config: MixpanelAnalytics.AnalyticsEvent) = Unit
            override fun onEvent(event: MixpanelAnalytics.PropertyKey, value: Any) = Unit
        }
        val reviews = ReviewRepositoryImpl(scope, reviewApi, context.contentResolver, analytics, CounterStoreImpl(Dispatchers.Default))
        val photo = File(context.cacheDir, "photo.png").apply {
            outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }

        val viewModel = CreateReviewViewModel(ReviewSource.NewFromPlace(place, 4), false, users, reviews)
        viewModel.addImageUri(Uri.fromFile(photo).toString())
        viewModel.setText("Quiet terrace, good coffee.")
        viewModel.submit()
        var result = viewModel.events.value
        repeat(200) {
            if (result is Resource.Loading) {
                Thread.sleep(25)
                shadowOf(Looper.getMainLooper()).idle()
                result = viewModel.events.value
            }
        }

        val review = (result as Resource.Success<NewReview>).value.review
        val saved = runBlocking { reviewApi.getReview(review.id) }
        assertEquals(listOf(place.id, "Quiet terrace, good coffee.", 4, 1), listOf(saved.place.id, saved.text, saved.rating, saved.images.size))
    }
}
