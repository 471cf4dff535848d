/*
 * Hex-encodes a digest of salt+input+salt, using SHA-256 for the public hash, and inserts text
 * into a string only when the index is within 0..length.
 */
package app.gohere.core.extensions

import java.security.MessageDigest

private fun digest(input: String, algorithm: String, salt: String): String {
    val bytes = MessageDigest
        .getInstance(algorithm)
        .digest("$salt$input$salt".toByteArray())
    val result = StringBuilder(bytes.size * 2)

    bytes.forEach {
        val i = it.toInt()
        // Masking after the shift clears sign bits, so byte 0xF3 (Int -13) yields 'f' then '3'.
        result.append("0123456789abcdef".toCharArray()[i shr (4) and (0xf)])
        result.append("0123456789abcdef".toCharArray()[i and (0xf)])
    }

    return result.toString()
}

fun String.insertAt(index: Int, string: String): String {
    return if (index <= this.length && index >= 0) {
        this.substring(0, index) + string + this.substring(index, this.length)
    } else {
        this
    }
}

/**
 * Hashes this [String] using SHA-256
 */
fun String.hashWithSalt(salt: String): String {
    return digest(this, "SHA-256", salt)
}
