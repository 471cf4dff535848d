package app.gohere.core.ui.deeplink

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.datastore.core.DataStoreFactory
import androidx.test.core.app.ApplicationProvider
import app.gohere.core.CoreConfig
import app.gohere.core.analytics.AnalyticsListener
import app.gohere.core.analytics.MixpanelAnalytics
import app.gohere.core.manager.DataLoader
import app.gohere.core.network.BucketListApi
import app.gohere.core.network.UserApi
import app.gohere.core.repositories.impl.BucketListRepositoryImpl
import app.gohere.core.repositories.impl.ConfigRepositoryImpl
import app.gohere.core.repositories.impl.UserFlowRepositoryImpl
import app.gohere.core.repositories.impl.UserRepositoryImpl
import app.gohere.core.storage.BucketListCacheImpl
import app.gohere.core.storage.ConfigRepository
import app.gohere.core.storage.UserDataRepository
import app.gohere.core.storage.serializer.ConfigSerializer
import app.gohere.core.storage.serializer.UserSerializer
import app.gohere.core.ui.deeplink.model.DeepLinkTarget
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit

/**
 * A follower notification opens the user's friends when signed in, and the profile tab otherwise.
 */
@RunWith(RobolectricTestRunner::class)
class DeepLinkViewModelTest {
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val retrofit = Retrofit.Builder().baseUrl("http://127.0.0.1/").build()
    private val userStore = UserDataRepository(DataStoreFactory.create(UserSerializer, scope = scope) { File(context.filesDir, "user.pb") })

    private val settings = ConfigRepositoryImpl(ConfigRepository(DataStoreFactory.create(ConfigSerializer, scope = scope) { File(context.filesDir, "config.pb") }))

    @After
    fun tearDown() = scope.cancel()

    private fun viewModel() = DeepLinkViewModel(
        CoreConfig("key", "realm", "realm"),
        UserRepositoryImpl(retrofit.create(UserApi::class.java), userStore, UserFlowRepositoryImpl(userStore)),
        object : DataLoader { override suspend fun load(): String? = null },
        settings,
        BucketListRepositoryImpl(retrofit.create(BucketListApi::class.java), BucketListCacheImpl(Dispatchers.Default), userStore),
        object : AnalyticsListener {
            override fun onStart() = Unit
            override fun onStop() = Unit
            override fun applyConfig(config: MixpanelAnalytics.AnalyticsEvent) = Unit
            override fun onEvent(event: MixpanelAnalytics.PropertyKey, value: Any) = Unit
        },
    )

    private fun DeepLinkViewModel.targetOf(intent: Intent): DeepLinkTarget? {
        handleIntent(intent)
        repeat(40) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() }
        return runBlocking { events.first() }.getContentIfNotHandled()
    }

    @Test
    fun followerNotificationOpensFriendsOnlyWhenSignedIn() {
        val notification = Intent().putExtra("type", "new_follower")

        assertEquals(DeepLinkTarget.MyProfile, viewModel().targetOf(notification))

        runBlocking { userStore.setUserId("u1") }
        assertEquals(DeepLinkTarget.FriendList("u1"), viewModel().targetOf(notification))
    }
}
