/*
 * Maps integer codes to a three-state enum. fromCode treats 2 and any unknown value, such as -1,
 * as NOT_GENUINE.
 */
package app.gohere.core.model

enum class GenuineStatus(val code: Int) {
    NOT_CHECKED(0), IS_GENUINE(1), NOT_GENUINE(2);

    companion object {
        fun fromCode(code: Int) = when(code) {
            0 -> NOT_CHECKED
            1 -> IS_GENUINE
            else -> NOT_GENUINE
        }
    }
}
