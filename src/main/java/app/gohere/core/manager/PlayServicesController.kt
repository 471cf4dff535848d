/*
 * Turns Google Play services availability for an activity into a DataStatus and keeps the latest
 * answer in Compose state. getStatus returns Unknown until bindActivity has run.
 */
package app.gohere.core.manager

import android.app.Activity
import androidx.compose.runtime.mutableStateOf
import app.gohere.core.model.DataStatus
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

/**
 * Tells whether Google Play services can serve the map: [bindActivity] checks them for the activity, [getStatus]
 * gives the last answer.
 */
class PlayServicesController : ActivityController {
    // Compose state, so the screens that read it recompose once a check answers
    private val status = mutableStateOf(DataStatus.Unknown)

    override fun bindActivity(activity: Activity) {
        // Codes not listed here, such as SERVICE_INVALID, also map to Unknown, so that value means
        // either no check yet or an unmapped result.
        status.value = when (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity)) {
            ConnectionResult.SUCCESS -> DataStatus.Success
            ConnectionResult.SERVICE_MISSING -> DataStatus.Missing
            ConnectionResult.SERVICE_UPDATING -> DataStatus.Updating
            ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED -> DataStatus.VersionUpdateRequired
            ConnectionResult.SERVICE_DISABLED -> DataStatus.Disabled
            else -> DataStatus.Unknown
        }
    }

    /**
     * Reading the value inside a composable subscribes that composable to later changes.
     */
    override fun getStatus(): DataStatus = status.value
}
