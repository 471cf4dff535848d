/*
 * Builds EditProfileViewModel from StandIn's graph for a signed-in user and waits for its Content
 * state. One test edits and saves, then checks the server's copy of the user through UserApi. The
 * other presses back and checks the one-shot events. StandIn.closeGraph runs after each test, so
 * the two sign-ins do not share a graph.
 */
package app.gohere.core.ui.profile.own.edit

import app.gohere.core.StandIn
import app.gohere.core.network.UserApi
import app.gohere.core.repositories.AuthRepository
import app.gohere.core.storage.UserDataRepository
import app.gohere.core.ui.profile.own.edit.data.EditProfileUiState
import app.gohere.stubs.backend.BackendServer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Editing the own profile through the app's EditProfileViewModel, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class EditProfileAgainstBackendTest {
    @Test
    fun editedNameAndBioAreSavedOnTheServer() {
        StandIn.signIn()
        // The id comes from local user data, which signIn has filled; the !! fails the test if it
        // is missing.
        val userId = runBlocking { StandIn.get<UserDataRepository>().userIdFlow.first()!! }
        val userApi = StandIn.get<UserApi>()
        // Read before editing, so the test can check that saving left the last name as it was.
        val lastName = runBlocking { userApi.getUser(userId).lastName }
        val viewModel = StandIn.get<EditProfileViewModel>()
        // The change calls are only made once the loaded profile is in Content.
        StandIn.awaitUntil { viewModel.uiState.value is EditProfileUiState.Content }

        viewModel.onFirstNameChanged("Anna")
        viewModel.onBioChanged("Maps and coffee")
        viewModel.onSaveClicked()

        // The test treats any value of noChangesEvent as the end of saving, then reads the server
        // rather than the view model.
        StandIn.awaitUntil { viewModel.noChangesEvent.value != null }
        val saved = runBlocking { userApi.getUser(userId) }
        assertEquals(listOf("Anna", lastName, "Maps and coffee"), listOf(saved.firstName, saved.lastName, saved.profile.biography))
    }

    @Test
    fun aProfileWithoutAvatarLeavesOnBackWithoutAskingToDiscard() {
        StandIn.server.addUser("Bram", "Kaal")
        // Logs in with BackendServer.SEED_PASSWORD; getOrThrow fails the test if login fails.
        runBlocking { StandIn.get<AuthRepository>().loginWithEmail("bram.kaal@example.com", BackendServer.SEED_PASSWORD).getOrThrow() }
        val viewModel = StandIn.get<EditProfileViewModel>()
        StandIn.awaitUntil { viewModel.uiState.value is EditProfileUiState.Content }

        viewModel.onBackPressed()

        assertEquals(null, viewModel.discardEvent.value)
        assertEquals(true, viewModel.exitEvent.value?.peekContent())
    }

    @After
    fun closeGraph() = StandIn.closeGraph()

    companion object {
        @JvmStatic @BeforeClass fun start() = StandIn.start()
        @JvmStatic @AfterClass fun stop() = StandIn.stop()
    }
}
