/*
 * The context is ignored and the settable status is returned, which starts as SERVICE_MISSING and
 * is reset to it between tests.
 */
package app.gohere.core

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.Resetter

/**
 * Stand-in for Google Play services' availability check under Robolectric, which has no Play services: it answers [status].
 * (Robolectric's shadows-playservices stops at 4.13, whose provider neither instruments nor resets under 4.18.)
 * A test class takes it with `@Config(shadows = [ShadowGoogleApiAvailability::class])`.
 */
@Implements(GoogleApiAvailability::class)
class ShadowGoogleApiAvailability {
    @Implementation
    fun isGooglePlayServicesAvailable(context: Context): Int = status

    companion object {
        @JvmStatic var status = ConnectionResult.SERVICE_MISSING

        @JvmStatic @Resetter fun reset() { status = ConnectionResult.SERVICE_MISSING }
    }
}
