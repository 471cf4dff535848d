/*
 * Queries activities for an intent; an intent is resolvable when at least one activity matches
 * with MATCH_DEFAULT_ONLY.
 */
package app.gohere.core.extensions

import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Build

fun PackageManager.isResolvable(intent: Intent): Boolean {
    return queryActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isNotEmpty()
}

fun PackageManager.queryActivities(intent: Intent, flags: Int): List<ResolveInfo> {
    // Android 13 (TIRAMISU) and later take a flags object, so the int is wrapped there.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        queryIntentActivities(intent, PackageManager.ResolveInfoFlags.of(flags.toLong()))
    } else {
        queryIntentActivities(intent, flags)
    }
}
