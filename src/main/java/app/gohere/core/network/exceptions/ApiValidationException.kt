/*
 * Validation failure whose map values, joined by newlines, form the message; only list-valued
 * entries count as field errors.
 */
package app.gohere.core.network.exceptions

data class ApiValidationException(val data: Map<*, *>) : ApiException(data.values.joinToString("\n")) {
    fun getFieldErrors(): Map<Any?, List<String>> {
        return data.filter { it.value is List<*> }
            .mapValues { (_, value) -> (value as List<*>).map { it.toString() } }
    }

    fun getErrorsFor(key: String) = getFieldErrors()[key]
}
