package app.gohere.core.manager

import androidx.activity.result.ActivityResultLauncher

/**
 * Both calls suspend. Each one receives the launcher it should use.
 */
interface PermissionRequester {
    suspend fun checkPermissions(launcher: ActivityResultLauncher<Array<String>>): Result<Unit>

    suspend fun requestPermissions(launcher: ActivityResultLauncher<Array<String>>): Result<Unit>
}
