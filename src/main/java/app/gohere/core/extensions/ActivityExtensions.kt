/*
 * Extension helpers on Activity that hide the soft keyboard, open links in a themed Custom Tab and
 * build Material alert dialogs for login, plain alerts, one-button notices and confirmations.
 * Several functions only forward to another helper: showAuthPrompt and showLoginRequiredDialog
 * both end in showLoginDialog, and restartActivity calls recreate.
 */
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

fun Activity.hideKeyboardInActivity() {
    (currentFocus ?: findViewById<View>(android.R.id.content)).hideKeyboard()
}

fun Activity.openUrlInCustomTab(url: String) {
    // The toolbar colour is whatever getThemeAttributeValue returns for the AppColors attribute,
    // and the url is passed to Uri.parse as given.
    CustomTabsIntent.Builder()
        .setDefaultColorSchemeParams(
            CustomTabColorSchemeParams.Builder()
                .setToolbarColor(getThemeAttributeValue(AppColors.custom_tab_color))
                .build()
        )
        .setShareState(CustomTabsIntent.SHARE_STATE_ON)
        .setShowTitle(true)
        .setStartAnimations(this, CustomTabColors.enter, CustomTabColors.hold)
        .setExitAnimations(this, CustomTabColors.hold, CustomTabColors.exit)
        .build()
        .launchUrl(this, Uri.parse(url))
}

fun Activity.showLoginDialog(
    cancelAction: (() -> Unit)? = null,
    loginAction: () -> Unit
) {
    // Cancel runs cancelAction only when one is given, login always runs loginAction, and each
    // button dismisses the dialog after its callback.
    MaterialAlertDialogBuilder(this)
        .setTitle(AppStrings.dialog_login_title)
        .setMessage(AppStrings.dialog_login_message)
        .setNegativeButton(
            AppStrings.cancel
        ) { i, _ ->
            if (cancelAction != null) cancelAction()
            i.dismiss()
        }
        .setPositiveButton(AppStrings.login) { i, _ ->
            loginAction()
            i.dismiss()
        }
        .show()
}

fun Activity.showAlertDialog(
    title: String? = null,
    message: String?,
    neutralButtonText: String? = null,
    buttonPositive: String = this.getString(AppStrings.ok),
    buttonClickListener: DialogInterface.OnClickListener? = null
) {
    // A null title or message leaves that part out, and the neutral button has no listener, so it
    // only closes the dialog. Without buttonClickListener the positive button just dismisses, and
    // buttonPositive defaults to the ok string read at call time.
    MaterialAlertDialogBuilder(this)
        .apply {
            title?.let { setTitle(it) }
            message?.let { setMessage(it) }
            neutralButtonText?.let {
                setNeutralButton(it, null)
            }
        }
        .setPositiveButton(
            buttonPositive,
            buttonClickListener ?: DialogInterface.OnClickListener { i, _ -> i.dismiss() }
        )
        .show()
}

fun Activity.showAuthPrompt(onCancel: (() -> Unit)? = null, onSuccess: () -> Unit) = showLoginDialog(onCancel, onSuccess)

/**
 * No cancel action is passed here, so cancelling only dismisses.
 */
fun Activity.showLoginRequiredDialog(loginAction: () -> Unit) = showLoginDialog(loginAction = loginAction)

fun Activity.restartActivity() = recreate()

/**
 * A dialog with one neutral button that runs [onNeutralButtonClicked].
 */
fun showDialog(
    activity: Activity,
    message: String,
    title: String? = null,
    neutralButtonText: String,
    onNeutralButtonClicked: DialogInterface.OnClickListener,
) {
    // A null title is left out, while the message is always set.
    MaterialAlertDialogBuilder(activity)
        .apply { title?.let { setTitle(it) } }
        .setMessage(message)
        .setNeutralButton(neutralButtonText, onNeutralButtonClicked)
        .show()
}

/**
 * A dialog asking to confirm: [confirm] runs [onConfirm], [cancel] only dismisses.
 */
fun Activity.showConfirmDialog(
    title: String,
    message: String,
    confirm: String,
    cancel: String,
    onConfirm: DialogInterface.OnClickListener,
) {
    MaterialAlertDialogBuilder(this)
        .setTitle(title)
        .setMessage(message)
        .setNegativeButton(cancel, null)
        .setPositiveButton(confirm, onConfirm)
        .show()
}
