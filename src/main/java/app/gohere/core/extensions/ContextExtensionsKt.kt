package app.gohere.core.extensions

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.telephony.TelephonyManager
import android.util.TypedValue
import android.view.autofill.AutofillManager
import android.widget.Toast
import androidx.annotation.AnyRes
import androidx.annotation.AttrRes
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import app.gohere.core.AppStrings
import app.gohere.core.ui.utils.hasActivityFor
import app.gohere.core.ui.utils.showNoAppMessage
import java.util.Locale

/**
 * AutofillManager exists only from API 26, so on older devices this does nothing.
 */
fun Context.commitAutofill() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        getSystemService(AutofillManager::class.java).commit()
    }
}

/**
 * Returns the preferred locale of the user.
 */
val Context.locale: Locale
    @Suppress("DEPRECATION")
    get() {
        val config = resources.configuration
        // From API 24 the configuration holds a locale list and its first entry is the top
        // preference; older versions expose a single locale.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) config.locales[0] else config.locale
    }

/**
 * Returns the preferred locale's country.
 */
val Context.localeCountry: String
    get() = locale.country

/**
 * Resolve the given attribute to its value.
 *
 * @param attr ID of the attribute
 * @return Attribute value
 */
@AnyRes
fun Context.getThemeAttributeValue(@AttrRes attr: Int): Int = TypedValue()
    .apply { theme.resolveAttribute(attr, this, true) }
    .data

@Suppress("deprecation")
fun Context.getThemeAttributeData(@AttrRes resid: Int): Int {
    val typedValue = TypedValue()
    theme.resolveAttribute(resid, typedValue, true)
    return typedValue.data
}

/**
 * Return the country iso for this device or, if not available, from the locale.
 */
val Context.deviceCountryIso: String
    get() {
        val manager = this.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // Network country comes first, then SIM country, and the locale country is used only when
        // both are null or empty.
        manager.networkCountryIso?.takeIf { it.isNotEmpty() }?.let { return it }
        manager.simCountryIso?.takeIf { it.isNotEmpty() }?.let { return it }
        return localeCountry
    }


//region Permissions
fun Context.hasPermission(permission: String) = ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

/**
 * True if at least one permission is granted; with no arguments it is false.
 */
fun Context.hasAnyPermission(vararg permissions: String) = permissions.any { hasPermission(it) }
//endregion

/**
 * Check if the theme configuration is on dark mode.
 */
fun Context.isDarkTheme(): Boolean {
    val uiMode = resources.configuration.uiMode
    // uiMode packs several flags, so the night bits are masked out before comparing.
    return uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
}

fun Context.openUrl(url: String) {
    val intent = Intent(Intent.ACTION_VIEW).setData(Uri.parse(url))

    // Starting an ACTION_VIEW intent with no matching activity would throw, so the user gets a
    // message instead.
    if (intent.hasActivityFor(this)) {
        startActivity(intent)
    } else {
        showNoAppMessage(this, getString(AppStrings.noAppFound))
    }
}


@Composable
fun showToast(@StringRes messageRes: Int, duration: Int = Toast.LENGTH_SHORT, onToastShown: () -> Unit) {
    val context = LocalContext.current
    // The Unit key makes the toast show once when this first enters composition, not on every
    // recomposition; onToastShown is called once the toast has been shown.
    LaunchedEffect(Unit) {
        context.showToastResource(messageRes, duration)
        onToastShown()
    }
}

fun Context.showToastResource(@StringRes messageRes: Int, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, messageRes, duration).show()
}

fun Context.showToastMessage(text: String, duration: Int) {
    Toast.makeText(this, text, duration).show()
}

fun Context.getDrawableId(identifier: String): Int? {
    // A purely numeric name gives null, so only non-numeric names are looked up.
    if (identifier.toIntOrNull() != null) {
        return null
    }

    // getIdentifier returns 0 when no drawable with this name exists in this package, which maps
    // to null.
    val resId = resources.getIdentifier(identifier, "drawable", packageName)

    if (resId != 0) {
        return resId
    }

    return null
}

fun Context.getPackageInfo2(): PackageInfo {
    // The flags-object overload exists only from API 33; the int overload is deprecated there.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        packageManager.getPackageInfo(
            packageName,
            PackageManager.PackageInfoFlags.of(0)
        )
    } else {
        @Suppress("DEPRECATION")
        packageManager.getPackageInfo(packageName, 0)
    }
}

fun Context.getStringByName(name: String?): String? {
    if (name == null) {
        return null
    }

    // Numeric names return null, the same rule as getDrawableId.
    if (name.toIntOrNull() != null) {
        return null
    }

    val resId = resources.getIdentifier(name, "string", packageName)
    if (resId != 0) {
        // A resource id of 0 means no string with this name, so null is returned.
        return getString(resId)
    }
    return null
}

@Composable
fun showToastComposable(@StringRes messageRes: Int, onClick: () -> Unit) = showToast(messageRes, onToastShown = onClick)

/**
 * The host of [url], such as "example.com"; null when the url has none.
 */
fun Context.hostOf(url: String?): String? = url?.let { Uri.parse(it).host }
