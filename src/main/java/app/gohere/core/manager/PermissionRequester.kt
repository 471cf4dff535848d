/*
 * Contract for two suspending steps that take the caller's IntentSender launcher and report only
 * success or failure; DataModules binds it to NoInAppUpdate.
 */
package app.gohere.core.manager

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest

/**
 * Both calls suspend. Each one receives the launcher it should use.
 */
interface PermissionRequester {
    suspend fun checkPermissions(launcher: ActivityResultLauncher<IntentSenderRequest>): Result<Unit>

    suspend fun requestPermissions(launcher: ActivityResultLauncher<IntentSenderRequest>): Result<Unit>
}
