package app.gohere.core.extensions

import java.text.SimpleDateFormat
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale

fun LocalTime.formatTime(): String {
    return this.format(DateTimeFormatter.ofPattern("HH:mm"))
}

/**
 * make a date from seconds
 */
fun dateFromSeconds(seconds: Long): Date {
    val c = Calendar.getInstance()
    // Seconds are scaled to milliseconds, so 90 becomes 90000 ms; the multiply can overflow beyond
    // about 9.2e15 seconds.
    c.timeInMillis = seconds * 1000
    return c.time
}

/**
 * Format a date according to the specified [pattern].
 * Return null if something went wrong (ie unknown format)
 */
fun Date.formatDate(pattern: String): String? {
    return try {
        // The default locale sets month names, so "MMM" output depends on the device language.
        SimpleDateFormat(pattern, Locale.getDefault()).format(this)
    } catch (e: IllegalArgumentException) {
        null
    }
}

/**
 * Format a date according to dd MMM yyyy format (ie 18 Mar 1990)
 */
fun Date.formatDayMonthYear(): String? {
    return formatDate("dd MMM yyyy")
}
