// Stand-in for the Play Store install referrer (the app's install-referrer manager, a DataLoader that reads the
// referrer link the app was installed from): no Play Store can be had here, so there is never a referrer.
package app.gohere.stubs.android

import app.gohere.core.manager.DataLoader

class NoInstallReferrer : DataLoader {
    override suspend fun load(): String? = null
}
