package app.gohere.core.extensions

import android.app.Activity
import android.content.DialogInterface
import android.net.Uri
import android.view.View
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import app.gohere.core.AppColors
import app.gohere.core.AppStrings
import app.gohere.core.CustomTabColors
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Falls back to the content view when nothing has focus, since both share the window token used to
 * hide the keyboard.
 */
fun Activity.hideKeyboardInActivity() {
    (currentFocus ?: findViewById<View>(android.R.id.content)).hideKeyboard()
}

fun Activity.openUrlInCustomTab(url: String) {
    CustomTabsIntent.Builder()
        .setDefaultColorSchemeParams(
            CustomTabColorSchemeParams.Builder()
                .b(getThemeAttributeValue(AppColors.custom_tab_color))
                .build()
        )
        .h(1)
        .i(true)
        .j(this, CustomTabColors.enter, CustomTabColors.hold)
        .d(this, CustomTabColors.hold, CustomTabColors.exit)
        .build()
        .launchUrl(this, Uri.parse(url))
}

fun Activity.showLoginDialog(
    cancelAction: (() -> Unit)? = null,
    loginAction: () -> Unit
) {
    // Each button runs its action, if any, and then dismisses the dialog.
    MaterialAlertDialogBuilder(this)
        .p(AppStrings.dialog_login_title)
        .B(AppStrings.dialog_login_message)
        .D(
            AppStrings.cancel
        ) { i, _ ->
            if (cancelAction != null) cancelAction()
            i.dismiss()
        }
        .G(AppStrings.login) { i, _ ->
            loginAction()
            i.dismiss()
        }
        .s()
}

fun Activity.showAlertDialog(
    title: String? = null,
    message: String?,
    neutralButtonText: String? = null,
    buttonPositive: String = this.getString(AppStrings.ok),
    buttonClickListener: DialogInterface.OnClickListener? = null
) {
    // A null title, message or neutral text leaves that part out. The neutral button has no
    // listener. Without buttonClickListener, the positive button only dismisses.
    MaterialAlertDialogBuilder(this)
        .apply {
            title?.let { q(it) }
            message?.let { C(it) }
            neutralButtonText?.let {
                E(it, null)
            }
        }
        .H(
            buttonPositive,
            buttonClickListener ?: DialogInterface.OnClickListener { i, _ -> i.dismiss() }
        )
        .s()
}
