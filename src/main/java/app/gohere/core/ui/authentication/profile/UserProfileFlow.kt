/*
 * Maps each upstream user to a successful load result that carries only the user's first name,
 * giving one output per input, in order.
 */
package app.gohere.core.ui.authentication.profile

import app.gohere.core.model.Resource
import app.gohere.core.model.User
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class UserProfileFlow(
    private val upstream: Flow<User>
) : Flow<Resource<String>> {
    override suspend fun collect(collector: FlowCollector<Resource<String>>) {
        // Upstream errors are not caught here, so they pass straight to the collector.
        upstream.collect { user ->
            collector.emit(Resource.Success(user.firstName))
        }
    }
}
