/*
 * Starts the authentication activity with the config packed as extras. Reports true only for
 * RESULT_OK; every other result code, such as after backing out, gives false.
 */
package app.gohere.core.ui.authentication

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

class AuthenticationResultContract : ActivityResultContract<AuthenticationConfig, Boolean>() {
    override fun createIntent(context: Context, input: AuthenticationConfig): Intent {
        val extras = AuthenticationActivity.createBundle(input)
        return Intent(context, AuthenticationActivity::class.java).putExtras(extras)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean = resultCode == Activity.RESULT_OK
}
