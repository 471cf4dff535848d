package app.gohere.core.ui.profile.own.edit

import android.content.Context
import android.os.Looper
import androidx.datastore.core.DataStoreFactory
import androidx.test.core.app.ApplicationProvider
import app.gohere.core.analytics.AnalyticsListener
import app.gohere.core.analytics.MixpanelAnalytics
import app.gohere.core.extensions.withBearerToken
import app.gohere.core.network.AuthApi
import app.gohere.core.network.UserApi
import app.gohere.core.network.model.request.DtoEmailUserRegistration
import app.gohere.core.repositories.impl.OwnProfileRepository
import app.gohere.core.repositories.impl.UserFlowRepositoryImpl
import app.gohere.core.repositories.impl.UserRepositoryImpl
import app.gohere.core.storage.CounterStoreImpl
import app.gohere.core.storage.UserDataRepository
import app.gohere.core.storage.serializer.UserSerializer
import app.gohere.core.ui.profile.own.edit.data.EditProfileUiState
import app.gohere.stubs.backend.BackendServer
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.time.Duration

/**
 * Editing the own profile through EditProfileViewModel and OwnProfileRepository, against the
 * backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class EditProfileAgainstBackendTest {
    @get:Rule
    val folder = TemporaryFolder()

    private val server = BackendServer.start(0)
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    // Mixpanel is an outside service: its listener is a no-op here.
    private val noAnalytics = object : AnalyticsListener {
        override fun onStart() = Unit
        override fun onStop() = Unit
        override fun applyConfig(config: MixpanelAnalytics.AnalyticsEvent) = Unit
        override fun onEvent(event: MixpanelAnalytics.PropertyKey, value: Any) = Unit
    }

    @After
    fun tearDown() {
        scope.cancel()
        server.stop()
    }

    private fun retrofit(token: String?) = Retrofit.Builder()
        .baseUrl(server.baseUrl())
        // as NetworkModule: scalars first, so multipart text parts are sent as plain text
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(GsonConverterFactory.create(Gson()))
        .client(OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(token?.let { chain.request().withBearerToken(it) } ?: chain.request())
        }.build())
        .build()

    private fun <T> await(read: () -> T?): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            read()?.let { return it }
            Thread.sleep(10)
        }
        error("timed out")
    }

    @Test
    fun editedNameAndBioAreSavedOnTheServer() {
        val ann = runBlocking {
            retrofit(null).create(AuthApi::class.java)
                .registerEmailUser(DtoEmailUserRegistration("ann@example.com", "secret-123", "Ann", "Smit"))
        }
        val userApi = retrofit(ann.accessToken).create(UserApi::class.java)
        val file = folder.root.resolve("user.pb")
        val store = UserDataRepository(DataStoreFactory.create(UserSerializer, scope = scope, produceFile = { file }))
        runBlocking { store.setUserId(ann.userId) }
        val viewModel = EditProfileViewModel(
            UserRepositoryImpl(userApi, store, UserFlowRepositoryImpl(store)),
            OwnProfileRepository(store, userApi, CounterStoreImpl(Dispatchers.IO), noAnalytics),
            ApplicationProvider.getApplicationContext<Context>().contentResolver,
        )
        await { viewModel.uiState.value as? EditProfileUiState.Content }

        viewModel.onFirstNameChanged("Anna")
        viewModel.onBioChanged("Maps and coffee")
        viewModel.onSaveClicked()

        await { viewModel.noChangesEvent.value }
        val saved = runBlocking { userApi.getUser(ann.userId) }
        assertEquals(listOf("Anna", "Smit", "Maps and coffee"), listOf(saved.firstName, saved.lastName, saved.profile.biography))
    }
}
