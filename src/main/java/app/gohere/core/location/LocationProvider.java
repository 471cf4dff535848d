/*
 * Suspending contract that takes latitude, longitude and a distance, and returns an untyped
 * result.
 */
package app.gohere.core.location;

import kotlin.coroutines.Continuation;

public interface LocationProvider {
    Object requestLocation(double latitude, double longitude, int distance, Continuation continuation);
}
