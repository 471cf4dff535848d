package app.gohere.core.ui.friends

import android.content.Context
import android.os.Looper
import android.telephony.TelephonyManager
import androidx.datastore.core.DataStoreFactory
import androidx.test.core.app.ApplicationProvider
import app.gohere.core.CoreConfig
import app.gohere.core.extensions.withBearerToken
import app.gohere.core.model.Resource
import app.gohere.core.network.AuthApi
import app.gohere.core.network.ConnectionApi
import app.gohere.core.network.UserApi
import app.gohere.core.network.model.request.DtoEmailUserRegistration
import app.gohere.core.network.model.response.DtoTokenData
import app.gohere.core.permissions.EmptyPermissionsStore
import app.gohere.core.repositories.impl.FriendsRepositoryImpl
import app.gohere.core.repositories.impl.UserFlowRepositoryImpl
import app.gohere.core.repositories.impl.UserRepositoryImpl
import app.gohere.core.storage.UserDataRepository
import app.gohere.core.storage.cache.impl.InMemoryConnectionCache
import app.gohere.core.storage.cache.impl.InMemoryCounterCache
import app.gohere.core.storage.serializer.UserSerializer
import app.gohere.core.ui.friends.data.FriendStatus
import app.gohere.core.ui.friends.data.FriendStatusInfo
import app.gohere.core.ui.friends.data.FriendTab
import app.gohere.core.ui.friends.suggestions.ContactSuggestions
import app.gohere.core.ui.profile.friends.FriendProfileState
import app.gohere.core.ui.profile.friends.FriendProfileViewModel
import app.gohere.stubs.backend.BackendServer
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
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
 * Follow, search and an accepted friend request through the friends ViewModels and
 * FriendsRepositoryImpl, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class FriendsAgainstBackendTest {
    @get:Rule
    val folder = TemporaryFolder()

    private val server = BackendServer.start(0)
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private val context = ApplicationProvider.getApplicationContext<Context>()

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

    private fun register(name: String): DtoTokenData = runBlocking {
        retrofit(null).create(AuthApi::class.java)
            .registerEmailUser(DtoEmailUserRegistration("$name@example.com", "secret-123", name, "Friend"))
    }

    private fun friendsRepository(token: String) = FriendsRepositoryImpl(
        CoreConfig("key", "realm", "realm"),
        retrofit(token).create(ConnectionApi::class.java),
        InMemoryConnectionCache(),
        InMemoryCounterCache(),
    )

    private fun userRepository(token: String, userId: String? = null): UserRepositoryImpl {
        val file = folder.newFile()
        file.delete()
        val store = UserDataRepository(DataStoreFactory.create(UserSerializer, scope = scope, produceFile = { file }))
        userId?.let { runBlocking { store.setUserId(it) } }
        return UserRepositoryImpl(retrofit(token).create(UserApi::class.java), store, UserFlowRepositoryImpl(store))
    }

    private fun <T> await(read: () -> T?): T {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            read()?.let { return it }
            Thread.sleep(20)
        }
        error("timed out")
    }

    @Test
    fun aFollowRequestFoundBySearchIsCountedAndAccepted() {
        val annika = register("Annika")
        val bram = register("Bram")
        runBlocking {
            retrofit(annika.accessToken).create(UserApi::class.java)
                .updateUser(annika.userId, null, null, null, null, true, null, null)
        }
        val bramsFriends = friendsRepository(bram.accessToken)
        val bramsScreen = FriendsViewModel2(
            bram.userId, bram.userId, false, bramsFriends, userRepository(bram.accessToken),
            context.getSystemService(TelephonyManager::class.java),
            ContactSuggestions(Dispatchers.IO, context.contentResolver), EmptyPermissionsStore(),
        )
        CoroutineScope(Dispatchers.Main).launch { bramsScreen.uiState.collect {} }

        bramsScreen.setSearchQuery("annika")
        val found = await { (bramsScreen.uiState.value.uiState as? FriendSearchState.Search)?.results as? Resource.Success }
        val annikaUser = found.value.single().user
        bramsScreen.setFollowStatus(annikaUser, FriendTab.MORE_FRIENDS)
        val requested = await {
            ((bramsScreen.uiState.value.uiState as FriendSearchState.Search).results as Resource.Success)
                .value.single().statusInfo.takeIf { it != FriendStatusInfo.NOT_FOLLOWING }
        }
        assertEquals(FriendStatusInfo.REQUESTED, requested)

        val annikasFriends = friendsRepository(annika.accessToken)
        assertEquals(1, runBlocking { annikasFriends.observeFriendCount(annika.userId).first() })
        FriendsViewModel(annika.userId, annikasFriends).updateConnectionStatus(bram.userId, FriendStatus.ACTIVE)
        assertEquals(0, await { runBlocking { annikasFriends.observeFriendCount(annika.userId).first() }.takeIf { it == 0 } })

        runBlocking { bramsFriends.search(bram.userId, "annika") }
        assertEquals(FriendStatus.ACTIVE, runBlocking { bramsFriends.connectionStatuses.first() }[annika.userId]?.connectionStatus)
    }
}
