/*
 * Persists a User, a user id and a device id through UserDataRepository over a DataStore file,
 * then checks what survives reopening the store and what saving null removes. withRepository opens
 * a fresh DataStore on the same file for each block, so a second call reads what the first one
 * wrote.
 */
package app.gohere.core.storage

import androidx.datastore.core.DataStoreFactory
import app.gohere.core.model.User
import app.gohere.core.storage.serializer.UserSerializer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserDataRepositoryTest {

    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Several fields are null, and the first test checks that they come back as null after a
     * reload.
     */
    private val user = User("u1", null, null, "Ada", "Lovelace", null, "London", "", true)

    /**
     * Each call builds its own scope and store. DataStore allows only one active instance per
     * file, so cancelAndJoin waits for this scope's job to end before the next call opens the same
     * file.
     */
    private fun <T> withRepository(block: suspend (UserDataRepository) -> T): T {
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        val file = folder.root.resolve("user.pb")
        val store = DataStoreFactory.create(serializer = UserSerializer, scope = scope, produceFile = { file })
        return try {
            runBlocking { block(UserDataRepository(store)) }
        } finally {
            runBlocking { scope.coroutineContext.job.cancelAndJoin() }
        }
    }

    @Test
    fun savedUserWithNullContactsOutlivesTheStore() {
        // Writing in one store instance and reading in another shows that the values came from the
        // file.
        withRepository { it.setUserId("u1"); it.saveUser(user) }

        withRepository { repository ->
            assertEquals(user, repository.userFlow.first())
            assertEquals("u1", repository.userIdFlow.first())
        }
    }

    @Test
    fun savingNoUserDropsOnlyTheUserInfo() {
        withRepository { repository ->
            repository.setDeviceId("d1")
            repository.saveUser(user)
            // Saving null clears the user info but leaves the device id that was set before it.
            repository.saveUser(null)

            assertNull(repository.userFlow.first())
            assertEquals("d1", repository.deviceIdFlow.first())
        }
    }
}
