package app.gohere.core.extensions

import android.content.Context
import android.util.TypedValue
import java.text.DecimalFormat
import java.util.Locale

/** Convert dimension from dp to pixels */
fun Int.dpToPx(context: Context) = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    this.toFloat(),
    context.resources.displayMetrics
).toInt()

/**
 * Helper for formatting a [Number] representing a distance in meters.
 *
 * - US: converts to miles (e.g. "1.2 mi")
 * - Otherwise: under 1000 m shown in meters (e.g. "850 m"), from 1000 m on in km (e.g. "1.5 km")
 *
 * Note: Uses device locale to decide US conversion.
 */
fun Number.formatDistance(): String {
    val meters = this.toDouble()
    val isUS = Locale.getDefault().country == "US"
    // At most one decimal, e.g. 1.25 km may show as "1.2 km" under DecimalFormat's default
    // half-even rounding.
    val formatter = DecimalFormat("#0.#")
    val meterFormat = DecimalFormat("#")

    return if (isUS) {
        // Meters to statute miles, e.g. 1609.344 m gives 1 mi; US output never switches to feet,
        // so 100 m shows "0.1 mi".
        val miles = meters * 0.000621371192
        "${formatter.format(miles)} mi"
    } else {
        when {
            // Exactly 1000 m shows as "1 km", since "#0.#" drops a trailing zero decimal.
            meters >= 1000 -> {
                val km = meters / 1000
                "${formatter.format(km)} km"
            }
            else -> "${meterFormat.format(meters)} m"
        }
    }
}
