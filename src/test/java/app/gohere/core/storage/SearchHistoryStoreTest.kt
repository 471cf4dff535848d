/*
 * Runs SearchHistoryStore over a real DataStore file in a temporary folder with a three-entry
 * limit, and checks the order and length of the saved searches.
 */
package app.gohere.core.storage

import androidx.datastore.core.DataStoreFactory
import app.gohere.core.storage.serializer.SearchHistorySerializer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchHistoryStoreTest {

    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun latestSearchComesFirstOnceAndTheOldestFallOff() {
        // The DataStore runs in its own scope, which is cancelled in finally so its coroutines
        // stop even when an assertion fails.
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        val dataStore = DataStoreFactory.create(SearchHistorySerializer, scope = scope) { folder.root.resolve("search.pb") }
        // ChunkedListImpl(3) caps the history at three entries.
        val store = SearchHistoryStore(dataStore, ChunkedListImpl(3))
        try {
            runBlocking {
                listOf("cafe", "park", "museum", "cafe", "zoo").forEach { store.saveSearch(it) }

                // Trace: cafe, park and museum give museum, park, cafe. Saving cafe again moves it
                // to the front with no duplicate: cafe, museum, park. Saving zoo then drops park,
                // the oldest entry.
                assertEquals(listOf("zoo", "cafe", "museum"), store.searchFlow.first())
            }
        } finally {
            scope.cancel()
        }
    }
}
