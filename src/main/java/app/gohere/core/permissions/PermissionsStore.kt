/*
 * Exposes the repository's stored permissions as a StateFlow and sends updates to the repository,
 * all within the given scope.
 */
package app.gohere.core.permissions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class PermissionsStore(
    private val scope: CoroutineScope,
    private val permissionsRepository: PermissionsRepository
) : PermissionsTracker {

    /**
     * Eager sharing starts collecting as soon as the store is built, so state is an empty set
     * until the repository first emits.
     */
    override val state: StateFlow<Set<String>> = permissionsRepository
        .permissionsFlow
        .stateIn(
            scope = scope,
            started = SharingStarted.Eagerly,
            initialValue = emptySet()
        )

    override fun updatePermissions(permissions: Set<String>) {
        // Returns at once; state changes only after the save completes and the repository flow
        // emits.
        scope.launch {
            permissionsRepository.savePermissions(permissions)
        }
    }
}
