/*
 * Helpers for starting other apps: checking that an intent resolves, opening a mail composer with
 * a toast when no app accepts it, and wiring a toolbar's back arrow.
 */
package app.gohere.core.ui.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import app.gohere.core.AppStrings

/**
 * True when the package manager finds an activity for the intent; canResolve runs the same check.
 */
fun Intent.hasActivityFor(context: Context): Boolean = resolveActivity(context.packageManager) != null

fun Intent.canResolve(context: Context): Boolean = hasActivityFor(context)

fun showNoAppMessage(context: Context, message: String) {
    Toast.makeText(context, message, Toast.LENGTH_LONG).show()
}

fun showErrorMessage(context: Context, message: String) {
    Toast.makeText(context, message, Toast.LENGTH_LONG).show()
}

/**
 * Opens a mail app with the recipients, subject and body filled in.
 */
fun Context.sendMail(recipients: Array<String>, subject: String, body: String) {
    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
        .putExtra(Intent.EXTRA_EMAIL, recipients)
        .putExtra(Intent.EXTRA_SUBJECT, subject)
        .putExtra(Intent.EXTRA_TEXT, body)
    // When no app can handle the mailto intent, startActivity throws ActivityNotFoundException,
    // and a long toast is shown instead of a crash.
    try {
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        showNoAppMessage(this, getString(AppStrings.noAppFound))
    }
}

/**
 * One recipient and an empty subject.
 */
fun composeEmail(context: Context, recipient: String, body: String) =
    context.sendMail(arrayOf(recipient), "", body)

/**
 * Shows the back arrow on the toolbar; a tap on it goes back in the activity.
 */
fun Toolbar.beToolbarWithBack(activity: Activity) {
    // The arrow drawable comes from the AppCompat library's resources.
    setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
    setNavigationOnClickListener { activity.onBackPressed() }
}
