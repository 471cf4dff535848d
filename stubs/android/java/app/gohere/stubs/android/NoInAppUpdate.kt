// Stand-in for Google Play in-app updates (the app's PermissionRequester, which asks the Play Store
// whether an update is waiting and starts its update screen): no Play Store can be had here, so it
// answers that no update is waiting and starts nothing.
package app.gohere.stubs.android

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import app.gohere.core.manager.PermissionRequester

class NoInAppUpdate : PermissionRequester {
    override suspend fun checkPermissions(launcher: ActivityResultLauncher<IntentSenderRequest>) = Result.success(Unit)

    override suspend fun requestPermissions(launcher: ActivityResultLauncher<IntentSenderRequest>) = Result.success(Unit)
}
