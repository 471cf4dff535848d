/*
 * Flags an emulator by its build fingerprint and names the device by its model; DataModules
 * registers it as the FeatureToggle.
 */
package app.gohere.core.manager

import android.os.Build

/**
 * The device switch the analytics integrity check reads: on for an emulator, which then counts as not genuine;
 * named after the device model.
 */
class EmulatorToggle : FeatureToggle {
    /**
     * The match is case-sensitive, so a fingerprint beginning with "Generic" does not count.
     */
    override fun isEnabled(): Boolean = Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator")

    override fun getName(): String = Build.MODEL
}
