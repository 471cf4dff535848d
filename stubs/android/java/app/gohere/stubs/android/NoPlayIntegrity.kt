// Stand-in for Google Play Integrity (the app's integrity manager, a DataRefresher that asks Play for an integrity
// token): no Play services can be had here, so every request fails and the device counts as not checked.
package app.gohere.stubs.android

import app.gohere.core.manager.DataRefresher

class NoPlayIntegrity : DataRefresher {
    override suspend fun refresh(): Result<String> = Result.failure(IllegalStateException("Play Integrity can't be had here"))
}
