/*
 * Reads and rewrites the categories held in a DataStore.
 */
package app.gohere.core.storage

import androidx.datastore.core.DataStore

class CategoriesRepository(private val categoriesDataStore: DataStore<CategoriesProto>) {
    val categoriesFlow = categoriesDataStore.data

    suspend fun addCategories(categories: Iterable<CategoryProto>) {
        categoriesDataStore.updateData { data ->
            data.toBuilder().clearCategories().addAllCategories(categories).build()
        }
    }
}
