package app.gohere.core.helpers

import app.gohere.core.CoreConfig

/**
 * [LinkifyHelper] is a utility class that handles the linkification of known keys within text.
 *
 * This class resolves predefined static keys like "terms-of-service" or "privacy-policy"
 * into their corresponding URLs from [CoreConfig].
 *
 * Usage Example:
 *
 * ```
 * val linkifyHelper = LinkifyHelper(coreConfig)
 * val url = linkifyHelper.resolve("privacy-policy")
 * ```
 *
 * @property coreConfig Configuration containing the actual URLs for predefined keys.
 */
class LinkifyHelper(private val coreConfig: CoreConfig) {

    /**
     * Resolves a known static linkify key to its corresponding URL.
     *
     * @param key The key to resolve. Supported values are:
     * - `"terms-of-service"`
     * - `"privacy-policy"`
     * @return The URL string associated with the key.
     * @throws IllegalArgumentException If the key is not recognized.
     */
    fun resolve(key: String): String {
        // Matching is exact and case-sensitive, so "Privacy-Policy" throws.
        return when (key) {
            "terms-of-service" -> coreConfig.termsOfUseUrl
            "privacy-policy" -> coreConfig.privacyPolicyUrl
            else -> throw IllegalArgumentException("Unsupported linkify key: $key")
        }
    }

    /**
     * Left empty so that extension functions can be declared on LinkifyHelper.Companion.
     */
    companion object
}
