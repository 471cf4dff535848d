/*
 * Suspending contract with a single load call and an untyped result.
 */
package app.gohere.core.manager;

import kotlin.coroutines.Continuation;

public interface DataLoader {
    Object load(Continuation continuation);
}
