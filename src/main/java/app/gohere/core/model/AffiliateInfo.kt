/*
 * Parcelable holder for an affiliate link's URL, optional type and call-to-action string resource.
 */
package app.gohere.core.model

import android.os.Parcelable
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

@Parcelize
data class AffiliateInfo(
    val type: String?,
    val url: String,
    @StringRes val ctaResId: Int
) : Parcelable
