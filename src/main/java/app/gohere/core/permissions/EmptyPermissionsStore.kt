/*
 * A PermissionsTracker whose state always holds an empty set and whose updates are ignored.
 */
package app.gohere.core.permissions

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class EmptyPermissionsStore: PermissionsTracker {
    override val state: StateFlow<Set<String>> = MutableStateFlow(emptySet())

    override fun updatePermissions(permissions: Set<String>) {
    }
}
