/*
 * Carries two independent on/off flags and makes them Parcelable by hand, writing each Boolean as
 * an int and rebuilding both in the same order.
 */
package app.gohere.core.ui.reviews.user

import android.os.Parcel
import android.os.Parcelable

/**
 * Data structure specifying whether user actions should be enabled.
 */
data class UserReviewAction(
    val isBookmarkEnabled: Boolean = false,
    val isOptionEnabled: Boolean = false
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The bookmark flag is written before the option flag, and createFromParcel reads in that
     * order, so reordering either side swaps the two flags.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (isBookmarkEnabled) 1 else 0) // Flag for bookmark feature.
        dest.writeInt(if (isOptionEnabled) 1 else 0) // Flag for options feature.
    }

    override fun toString(): String
            = "UserReviewAction(isBookmarkEnabled=$isBookmarkEnabled, isOptionEnabled=$isOptionEnabled)"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserReviewAction> = object :
            Parcelable.Creator<UserReviewAction> {

            // Any nonzero int becomes true, so the 1 and 0 written above map back to true and
            // false.
            override fun createFromParcel(parcel: Parcel): UserReviewAction =
                UserReviewAction(parcel.readInt() != 0, parcel.readInt() != 0)

            override fun newArray(size: Int): Array<UserReviewAction?> = arrayOfNulls(size)
        }
    }
}
