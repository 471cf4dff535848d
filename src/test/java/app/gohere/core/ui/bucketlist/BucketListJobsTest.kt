/*
 * Drives the bucket-list ViewModels and the create dialog directly, each obtained from
 * StandIn.get, and checks their effects through BucketListApi. Before each test a user signs up
 * with an address built from the test's method name, so every test starts with its own account and
 * no lists. LiveData and flows deliver on the main looper, so the await helpers idle that looper
 * in a polling loop until a check passes. SEEDED_LIST names a list the new user does not own; it
 * supplies place ids and serves as the list to copy.
 */
package app.gohere.core.ui.bucketlist

import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import app.gohere.core.AppStrings
import app.gohere.core.R
import app.gohere.core.StandIn
import app.gohere.core.model.PlaceWithImage
import app.gohere.core.model.Resource
import app.gohere.core.model.exception.ResourceNotFoundException
import app.gohere.core.network.BucketListApi
import app.gohere.core.repositories.AuthRepository
import app.gohere.core.repositories.BucketListRepository
import app.gohere.core.ui.LogoutInteractor
import app.gohere.core.ui.bucketlist.create.CreateBucketListDialog
import app.gohere.core.ui.bucketlist.create.CreateBucketListViewModel
import app.gohere.core.ui.bucketlist.detail.BucketListDetailViewModel
import app.gohere.core.ui.bucketlist.overview.BucketListOverviewViewModel
import app.gohere.core.ui.bucketlist.saveplace.SavePlaceViewModel
import app.gohere.core.ui.bucketlist.shared.BucketListToSave
import app.gohere.core.ui.bucketlist.shared.SharedBucketListViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestName
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The bucket-list ViewModels and dialogs of the app's graph against the backend stand-in, each test as a newly
 * registered user.
 */
@RunWith(RobolectricTestRunner::class)
class BucketListJobsTest {
    /**
     * TestName gives the running method's name, which keeps each test's sign-up address unique.
     */
    @get:Rule
    val testName = TestName()

    private val api by lazy { StandIn.get<BucketListApi>() }

    @Before
    fun signUp() {
        // getOrThrow makes a failed sign-up fail the setup, so no test runs without a signed-in
        // user.
        runBlocking { StandIn.get<AuthRepository>().signUpWithEmail("${testName.methodName}@example.com", "Ann", "Smit", "secret-123").getOrThrow() }
    }

    @After
    fun closeGraph() = StandIn.closeGraph()

    /** Observes the LiveData and runs the main looper until its value passes the check. */
    private fun <T> LiveData<T>.await(check: (T?) -> Boolean): T? = observeForever {}.let { await({ value }, check) }

    /** Runs the main looper until the value read passes the check. */
    private fun <T> await(read: () -> T?, check: (T?) -> Boolean): T? {
        // 500 rounds with 10 ms sleeps allow about five seconds. Each sleep lets background work
        // finish, and each idle runs whatever that work posted to the main thread.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check(read())) return read()
            Thread.sleep(10)
        }
        // The last value read goes into the message to show what was seen instead.
        throw AssertionError("no expected value, last: ${read()}")
    }

    @Test
    fun createAListAddAndRemoveAPlaceAndRenameIt() {
        // no lists yet: the overview shows the empty state
        val overview = StandIn.get<BucketListOverviewViewModel>()
        // For an account with no lists, the overview answers Failure carrying
        // ResourceNotFoundException, not an empty Success.
        val empty = await({ overview.observeBucketLists().value }) { it is Resource.Failure }
        assertTrue((empty as Resource.Failure).error is ResourceNotFoundException)

        // A null id makes this a new list. The name is saved trimmed, "Trip", as the assertion
        // below checks.
        val create = StandIn.get<CreateBucketListViewModel>(null).apply { setName("  Trip ") }
        create.save()
        assertEquals(Resource.Success(AppStrings.MESSAGE_LIST_CREATED), create.result.await { it != null })
        // single() also checks that exactly one list exists.
        val list = runBlocking { api.getBucketLists() }.single()
        assertEquals("Trip", list.name)

        // The place is taken from the seeded list because the new user has no places of their own.
        val placeId = runBlocking { api.getBucketList(SEEDED_LIST) }.places.first().id
        val savePlace = StandIn.get<SavePlaceViewModel>(PlaceWithImage(placeId, null))
        // Observing keeps the shared flow active, and waiting for Success means the lists are
        // loaded before one is toggled.
        savePlace.observeBucketLists().asLiveData().await { it is Resource.Success } // shared while observed
        savePlace.toggleBucketList(list.id)
        savePlace.save()
        assertEquals(Resource.Success(AppStrings.placeSaved), savePlace.saveState.await { it is Resource.Success })
        assertEquals(listOf(placeId), runBlocking { api.getBucketList(list.id) }.places.map { it.id })

        // unticking the list it is on takes the place off again
        val unsave = StandIn.get<SavePlaceViewModel>(PlaceWithImage(placeId, null))
        // A fresh ViewModel for the same place starts with the list already ticked, since the
        // place is now on it. Toggling therefore unticks it.
        unsave.observeBucketLists().asLiveData().await { it?.value?.single()?.isSelected == true }
        unsave.toggleBucketList(list.id)
        unsave.save()
        assertEquals(Resource.Success(AppStrings.placeRemoved), unsave.saveState.await { it is Resource.Success })
        assertTrue(runBlocking { api.getBucketList(list.id) }.places.isEmpty())

        // Passing the list's id makes the ViewModel edit that list rather than create a new one.
        val rename = StandIn.get<CreateBucketListViewModel>(list.id).apply { setName("Summer") }
        rename.save()
        assertEquals(Resource.Success(AppStrings.MESSAGE_LIST_UPDATED), rename.result.await { it != null })
        assertEquals("Summer", runBlocking { api.getBucketList(list.id) }.name)
    }

    @Test
    fun someoneElsesListIsCopied() {
        val shared = StandIn.get<SharedBucketListViewModel>(SEEDED_LIST)
        val state = await({ shared.observeState().value }) { it is Resource.Success }!!.value!!
        // The seeded list belongs to another user, so the shared view offers a copy rather than an
        // edit.
        assertTrue(!state.isOwnedByCurrentUser)

        val placeIds = state.bucketList.places.map { it.id }.toSet()
        shared.save(BucketListToSave(state.bucketList.name, placeIds))
        // On success the state holds the new list's id as a String, which is cast here.
        val newId = (await({ shared.state.value }) { it is Resource.Success } as Resource.Success).value as String

        val copy = runBlocking { api.getBucketList(newId) }
        assertEquals(state.bucketList.name, copy.name)
        assertEquals(placeIds, copy.places.map { it.id }.toSet())
    }

    @Test
    fun ownListDetailRemovesAPlaceAndSharesItsLink() {
        val placeIds = runBlocking { api.getBucketList(SEEDED_LIST) }.places.map { it.id }.take(2)
        // Creating the list through the repository gives an owned list of the seeded list's first
        // two places. Knowing their order lets the removal be checked with drop(1).
        val listId = runBlocking { StandIn.get<BucketListRepository>().createBucketList("Mine", placeIds.toSet()) }.getOrThrow()
        val detail = StandIn.get<BucketListDetailViewModel>(listId)
        val state = await({ detail.observeState().value }) { it is Resource.Success }!!.value!!
        assertTrue(state.isOwnedByCurrentUser)

        // Saving a place that is already on an owned list removes it, as the message and the
        // remaining ids show.
        detail.savePlace(state.items.first().place)
        // peekContent reads the event without marking it handled. The message is a string resource
        // id, resolved through the application.
        assertEquals("Place removed from the list", RuntimeEnvironment.getApplication().getString(detail.messages.await { it != null }!!.peekContent()))
        assertEquals(placeIds.drop(1), runBlocking { api.getBucketList(listId) }.places.map { it.id })

        detail.shareBucketList()
        val link = detail.shareIntents.await { it != null }!!.peekContent().getStringExtra(Intent.EXTRA_TEXT)
        // The shared text carries the list's id as its list parameter.
        assertEquals("https://app.placeguide.example/share/gohere/list?list=$listId", link)
    }

    @Test
    fun theCreateDialogSavesTheTypedName() {
        // A plain FragmentActivity hosts the dialog. setTheme gives its views the app's theme
        // attributes before the dialog inflates.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).create().start().resume().get()
        activity.setTheme(R.style.Theme_GoHere)
        val dialog = CreateBucketListDialog().apply { showNow(activity.supportFragmentManager, null) }
        val submit = dialog.requireView().findViewById<Button>(R.id.submitButton)
        // The submit button starts disabled while the name field is empty.
        assertTrue(!submit.isEnabled)

        dialog.requireView().findViewById<EditText>(R.id.valueText).setText("Picnic spots")
        submit.performClick()

        // The toast is the visible sign that the save finished, so the wait polls for its text.
        await({ ShadowToast.getTextOfLatestToast() }) { it == activity.getString(AppStrings.MESSAGE_LIST_CREATED) }
        assertEquals(listOf("Picnic spots"), runBlocking { api.getBucketLists() }.map { it.name })
        // Either removing or no longer added means the dialog dismissed itself after saving.
        assertTrue(dialog.isRemoving || !dialog.isAdded)
    }

    @Test
    fun theTabSwitchesOnlyWhenTheLoginStateChanges() {
        // restored with the overview already shown for the logged-in user
        val gate = StandIn.get<BucketListViewModel>(SavedStateHandle(mapOf("isUserLoggedIn" to true)))
        val shown = mutableListOf<Boolean>()
        gate.loggedIn.observeForever { shown += it.peekContent() }
        shadowOf(Looper.getMainLooper()).idle()
        // After idling, no event has fired for the unchanged state.
        assertTrue(shown.isEmpty())

        runBlocking { StandIn.get<LogoutInteractor>().logout() }
        // Logging out changes the state, which must emit exactly one event with the value false.
        await({ shown.toList() }) { it == listOf(false) }
    }

    companion object {
        /** The seeded user's list, as the stand-in names it. */
        private val SEEDED_LIST: String = java.util.UUID.nameUUIDFromBytes("list:1".toByteArray()).toString()

        @JvmStatic @BeforeClass fun start() = StandIn.start()
        @JvmStatic @AfterClass fun stop() = StandIn.stop()
    }
}
