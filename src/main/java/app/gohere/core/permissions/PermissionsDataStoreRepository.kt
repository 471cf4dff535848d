package app.gohere.core.permissions

import androidx.datastore.core.DataStore
import app.gohere.core.storage.PermissionsProto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// PermissionsRepository backed by a DataStore of PermissionsProto
class PermissionsDataStoreRepository(
    private val permissionsDataStore: DataStore<PermissionsProto>
) : PermissionsRepository {

    /**
     * Appends to the stored list rather than replacing it, so earlier permissions stay and a
     * repeated name is stored again; an empty set leaves the data unchanged.
     */
    override suspend fun savePermissions(permissions: Set<String>) {
        permissionsDataStore.updateData { prefs ->
            prefs.toBuilder()
                .addAllPermissions(permissions)
                .build()
        }
    }

    /**
     * Each value from the DataStore becomes one emitted set, with repeats in the stored list
     * collapsed.
     */
    override val permissionsFlow: Flow<Set<String>> = PermissionsFlow(permissionsDataStore.data)

    /**
     * Maps each [PermissionsProto] to the set of its permissions
     */
    private class PermissionsFlow(
        private val dataFlow: Flow<PermissionsProto>
    ) : Flow<Set<String>> {
        override suspend fun collect(collector: FlowCollector<Set<String>>) {
            dataFlow.collect(PermissionsListCollector(collector))
        }

        // Forwards the permissions list of each proto as a set to the downstream collector
        private class PermissionsListCollector(private val collector: FlowCollector<Set<String>>) :
            FlowCollector<PermissionsProto> {
            override suspend fun emit(value: PermissionsProto) {
                // Converting to a set drops the order of the stored list along with its
                // duplicates.
                collector.emit(value.permissionsList.toSet())
            }
        }
    }
}
