package app.gohere.core.ui.bucketlist

import android.os.Looper
import androidx.datastore.core.DataStoreFactory
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import android.content.Intent
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import app.gohere.core.AppStrings
import app.gohere.core.CoreConfig
import app.gohere.core.helpers.ListShareHelper
import app.gohere.core.ui.bucketlist.detail.BucketListDetailViewModel
import app.gohere.core.R
import app.gohere.core.di.KoinHolder
import app.gohere.core.ui.bucketlist.create.CreateBucketListDialog
import app.gohere.core.model.PlaceWithImage
import app.gohere.core.model.Resource
import app.gohere.core.model.exception.ResourceNotFoundException
import app.gohere.core.network.AuthApi
import app.gohere.core.network.BucketListApi
import app.gohere.core.network.model.request.DtoEmailUserRegistration
import app.gohere.core.repositories.PlaceRepository
import app.gohere.core.repositories.UserRepository
import app.gohere.core.repositories.impl.BucketListRepositoryImpl
import app.gohere.core.storage.BucketListCacheImpl
import app.gohere.core.storage.UserDataRepository
import app.gohere.core.storage.serializer.UserSerializer
import app.gohere.core.ui.bucketlist.create.CreateBucketListViewModel
import app.gohere.core.ui.bucketlist.detail.BucketListDetailStore
import app.gohere.core.ui.bucketlist.overview.BucketListOverviewViewModel
import app.gohere.core.ui.bucketlist.saveplace.SavePlaceViewModel
import app.gohere.core.ui.bucketlist.settings.BucketListSettingsFragment
import app.gohere.core.ui.bucketlist.settings.BucketListSettingsViewModel
import app.gohere.core.ui.bucketlist.shared.BucketListToSave
import app.gohere.core.ui.bucketlist.shared.SharedBucketListViewModel
import app.gohere.stubs.backend.BackendServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.reflect.Proxy

/**
 * The bucket-list ViewModels and dialogs over BucketListRepositoryImpl against the backend stand-in, as a newly registered user.
 */
@RunWith(RobolectricTestRunner::class)
class BucketListJobsTest {
    @get:Rule
    val folder = TemporaryFolder()

    private val server = BackendServer.start(0)
    private val api: BucketListApi
    private val repository: BucketListRepositoryImpl

    init {
        val retrofit = Retrofit.Builder().baseUrl(server.baseUrl()).addConverterFactory(GsonConverterFactory.create())
        val token = runBlocking {
            retrofit.build().create(AuthApi::class.java)
                .registerEmailUser(DtoEmailUserRegistration("ann@example.com", "secret-123", "Ann", "Smit")).accessToken
        }
        val client = OkHttpClient.Builder()
            .addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer $token").build()) }
        api = retrofit.client(client.build()).build().create(BucketListApi::class.java)
        val userStore = DataStoreFactory.create(UserSerializer, scope = CoroutineScope(Dispatchers.IO)) { folder.newFile("user.pb") }
        repository = BucketListRepositoryImpl(api, BucketListCacheImpl(Dispatchers.IO), UserDataRepository(userStore))
    }

    @After
    fun tearDown() = server.stop()

    /** Observes the LiveData and runs the main looper until its value passes the check. */
    private fun <T> LiveData<T>.await(check: (T?) -> Boolean): T? = observeForever {}.let { await({ value }, check) }

    /** Runs the main looper until the value read passes the check. */
    private fun <T> await(read: () -> T?, check: (T?) -> Boolean): T? {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check(read())) return read()
            Thread.sleep(10)
        }
        throw AssertionError("no expected value, last: ${read()}")
    }

    @Test
    fun createAListAddAndRemoveAPlaceAndRenameIt() {
        // no lists yet: the overview shows the empty state
        val overview = BucketListOverviewViewModel(repository)
        val empty = await({ overview.observeBucketLists().value }) { it is Resource.Failure }
        assertTrue((empty as Resource.Failure).error is ResourceNotFoundException)

        val create = CreateBucketListViewModel(null, repository).apply { setName("  Trip ") }
        create.save()
        assertEquals(Resource.Success(AppStrings.MESSAGE_LIST_CREATED), create.result.await { it != null })
        val list = runBlocking { api.getBucketLists() }.single()
        assertEquals("Trip", list.name)

        val placeId = runBlocking { api.getBucketList(SEEDED_LIST) }.places.first().id
        val savePlace = SavePlaceViewModel(PlaceWithImage(placeId, null), repository, Dispatchers.IO)
        savePlace.observeBucketLists().asLiveData().await { it is Resource.Success } // shared while observed
        savePlace.toggleBucketList(list.id)
        savePlace.save()
        assertEquals(Resource.Success(AppStrings.placeSaved), savePlace.saveState.await { it is Resource.Success })
        assertEquals(listOf(placeId), runBlocking { api.getBucketList(list.id) }.places.map { it.id })

        // unticking the list it is on takes the place off again
        val unsave = SavePlaceViewModel(PlaceWithImage(placeId, null), repository, Dispatchers.IO)
        unsave.observeBucketLists().asLiveData().await { it?.value?.single()?.isSelected == true }
        unsave.toggleBucketList(list.id)
        unsave.save()
        assertEquals(Resource.Success(AppStrings.placeRemoved), unsave.saveState.await { it is Resource.Success })
        assertTrue(runBlocking { api.getBucketList(list.id) }.places.isEmpty())

        val rename = CreateBucketListViewModel(list.id, repository).apply { setName("Summer") }
        rename.save()
        assertEquals(Resource.Success(AppStrings.MESSAGE_LIST_UPDATED), rename.result.await { it != null })
        assertEquals("Summer", runBlocking { api.getBucketList(list.id) }.name)
    }

    @Test
    fun someoneElsesListIsCopied() {
        val store = BucketListDetailStore(SEEDED_LIST, repository, stub<PlaceRepository>(0), stub<UserRepository>(flowOf("ann")))
        val shared = SharedBucketListViewModel(repository, store)
        val state = await({ shared.observeState().value }) { it is Resource.Success }!!.value!!
        assertTrue(!state.isOwnedByCurrentUser)

        val placeIds = state.bucketList.places.map { it.id }.toSet()
        shared.save(BucketListToSave(state.bucketList.name, placeIds))
        val newId = (await({ shared.state.value }) { it is Resource.Success } as Resource.Success).value as String

        val copy = runBlocking { api.getBucketList(newId) }
        assertEquals(state.bucketList.name, copy.name)
        assertEquals(placeIds, copy.places.map { it.id }.toSet())
    }

    @Test
    fun ownListDetailRemovesAPlaceAndSharesItsLink() {
        val placeIds = runBlocking { api.getBucketList(SEEDED_LIST) }.places.map { it.id }.take(2)
        val listId = runBlocking { repository.createBucketList("Mine", placeIds.toSet()) }.getOrThrow()
        val ownerId = runBlocking { api.getBucketList(listId) }.user.id
        val store = BucketListDetailStore(listId, repository, stub<PlaceRepository>(0), stub<UserRepository>(flowOf(ownerId)))
        val detail = BucketListDetailViewModel(listId, ListShareHelper(CoreConfig("key", "gohere", "gohere")), repository, store)
        val state = await({ detail.observeState().value }) { it is Resource.Success }!!.value!!
        assertTrue(state.isOwnedByCurrentUser)

        detail.savePlace(state.items.first().place)
        assertEquals(AppStrings.savePlaceSuccess, detail.messages.await { it != null }!!.peekContent())
        assertEquals(placeIds.drop(1), runBlocking { api.getBucketList(listId) }.places.map { it.id })

        detail.shareBucketList()
        val link = detail.shareIntents.await { it != null }!!.peekContent().getStringExtra(Intent.EXTRA_TEXT)
        assertEquals("https://app.placeguide.example/share/gohere/list?list=$listId", link)
    }

    @Test
    fun theCreateDialogSavesTheTypedName() {
        KoinHolder.application = koinApplication {
            modules(module { viewModel { (listId: String?) -> CreateBucketListViewModel(listId, repository) } })
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).create().start().resume().get()
        activity.setTheme(R.style.Theme_GoHere)
        val dialog = CreateBucketListDialog().apply { showNow(activity.supportFragmentManager, null) }
        val submit = dialog.requireView().findViewById<Button>(R.id.submitButton)
        assertTrue(!submit.isEnabled)

        dialog.requireView().findViewById<EditText>(R.id.valueText).setText("Picnic spots")
        submit.performClick()

        await({ ShadowToast.getTextOfLatestToast() }) { it == activity.getString(AppStrings.MESSAGE_LIST_CREATED) }
        assertEquals(listOf("Picnic spots"), runBlocking { api.getBucketLists() }.map { it.name })
        assertTrue(dialog.isRemoving || !dialog.isAdded)
    }

    @Test
    fun theSettingsDialogDeletesTheListAfterConfirming() {
        val listId = runBlocking { repository.createBucketList("Old", emptySet()) }.getOrThrow()
        KoinHolder.application = koinApplication {
            modules(module { viewModel { (id: String) -> BucketListSettingsViewModel(id, repository) } })
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).create().start().resume().get()
        activity.setTheme(R.style.Theme_GoHere)
        val settings = BucketListSettingsFragment.createWithBucketListId(listId)
        settings.showNow(activity.supportFragmentManager, null)
        await({ settings.requireView().findViewById<TextView>(R.id.actionText).text.toString() }) { it == "Old" }

        settings.requireView().findViewById<TextView>(R.id.headerText).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        await({ runBlocking { api.getBucketLists() }.isEmpty() }) { it == true }
    }

    @Test
    fun theTabSwitchesOnlyWhenTheLoginStateChanges() {
        val userId = MutableStateFlow<String?>("ann")
        // restored with the overview already shown for the logged-in user
        val gate = BucketListViewModel(SavedStateHandle(mapOf("isUserLoggedIn" to true)), stub<UserRepository>(userId))
        val shown = mutableListOf<Boolean>()
        gate.loggedIn.observeForever { shown += it.peekContent() }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shown.isEmpty())

        userId.value = null
        await({ shown.toList() }) { it == listOf(false) }
    }

    /** The map style, or the user id flow, that the store and the gate read; nothing else is called. */
    private inline fun <reified T> stub(answer: Any): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> answer } as T

    private companion object {
        /** The seeded user's list, as the stand-in names it. */
        val SEEDED_LIST: String = java.util.UUID.nameUUIDFromBytes("list:1".toByteArray()).toString()
    }
}
