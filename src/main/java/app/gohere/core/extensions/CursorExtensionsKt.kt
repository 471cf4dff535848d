package app.gohere.core.extensions

import android.database.Cursor

/**
 * Get a nullable int from the cursor for the given column.
 * @param columnName [String]
 * @return value of the column or null
 */
fun Cursor.getIntOrNull(columnName: String): Int? {
    // A missing column gives index -1, and isNull(-1) throws rather than returning null.
    val idx = getColumnIndex(columnName)
    return if (!isNull(idx)) getInt(idx) else null
}

fun Cursor.getStringOrNull(columnName: String): String? {
    val idx = getColumnIndex(columnName)
    return if (!isNull(idx)) getString(idx) else null
}
