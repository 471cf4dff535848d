/*
 * Email and phone tabs, each with a position and a label resource.
 */
package app.gohere.core.ui.authentication.identification.data

import androidx.annotation.StringRes
import app.gohere.core.R

/**
 * The tabs of the identification screen, in [order].
 */
enum class IdentificationMethod(val order: Int, @StringRes val labelRes: Int) {
    EMAIL(0, R.string.identification_email),
    PHONE(1, R.string.identification_phone);

    companion object {
        /**
         * entries keeps declaration order, which matches order here.
         */
        fun all(): List<IdentificationMethod> = entries

        /**
         * first throws NoSuchElementException for any position other than 0 or 1.
         */
        fun fromPosition(position: Int): IdentificationMethod = entries.first { it.order == position }
    }
}
