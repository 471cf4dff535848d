/*
 * Joins trimmed digit strings into one code and checks it.
 */
package app.gohere.core.ui.authentication.otp.data

import app.gohere.core.ui.authentication.otp.OtpViewModel

/**
 * The digits typed in the code fields of the phone verification screen.
 */
class OtpCode(vararg digits: String) {
    val value: String = digits.joinToString("") { it.trim() }

    /**
     * Valid only when the joined length equals OtpViewModel.CODE_LENGTH and every character is a
     * digit; inputs "1" and " 2 " join to "12".
     */
    fun isValid(): Boolean = value.length == OtpViewModel.CODE_LENGTH && value.all { it.isDigit() }
}
