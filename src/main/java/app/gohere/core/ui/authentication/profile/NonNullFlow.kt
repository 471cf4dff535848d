/*
 * Narrows a stream of nullable users to non-null users, passing each value through unchanged and
 * in order.
 */
package app.gohere.core.ui.authentication.profile

import app.gohere.core.model.User
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NonNullFlow(
    private val upstream: Flow<User?>,
) : Flow<User> {
    override suspend fun collect(collector: FlowCollector<User>) {
        // A null value throws IllegalArgumentException from requireNotNull, which ends collection
        // with that error.
        upstream.collect { value ->
            requireNotNull(value)
            collector.emit(value)
        }
    }
}
