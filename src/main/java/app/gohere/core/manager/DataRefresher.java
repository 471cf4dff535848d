/*
 * Suspending contract with a single refresh call and an untyped result.
 */
package app.gohere.core.manager;

import kotlin.coroutines.Continuation;

public interface DataRefresher {
    Object refresh(Continuation continuation);
}
