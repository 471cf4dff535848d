/*
 * Throwable field errors: either a carried error list or a required-field failure.
 */
package app.gohere.core.model

sealed class FieldError : RuntimeException() {
    data class ApiFieldError(val errors: List<Any>) : FieldError()
    data object RequiredFieldError : FieldError()
}
