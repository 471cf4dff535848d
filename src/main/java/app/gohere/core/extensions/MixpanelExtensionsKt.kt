/*
 * Creates a Mixpanel client from the caller's token, opt-out default and super properties; the
 * last two arguments are fixed at null and false.
 */
package app.gohere.core.extensions

import android.content.Context
import com.mixpanel.android.mpmetrics.MixpanelAPI
import org.json.JSONObject

fun getMixpanel(
    context: Context,
    token: String,
    optOutTrackingDefault: Boolean,
    superProperties: JSONObject,
): MixpanelAPI = MixpanelAPI.getInstance(context, token, optOutTrackingDefault, superProperties, null, false)
