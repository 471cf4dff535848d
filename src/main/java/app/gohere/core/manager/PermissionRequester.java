/*
 * Suspending contract with separate check and request calls. Each call takes the same kind of
 * launcher argument and returns an untyped result.
 */
package app.gohere.core.manager;

import kotlin.coroutines.Continuation;

public interface PermissionRequester {
    Object checkPermissions(androidx.activity.result.c launcher, Continuation continuation);

    Object requestPermissions(androidx.activity.result.c launcher, Continuation continuation);
}
