/*
 * Holds translated text with its source language and implements Parcelable by hand.
 */
package app.gohere.core.model

import android.os.Parcel
import android.os.Parcelable

data class Translation(
    val text: String,
    val originalLanguage: String
): Parcelable {

    companion object CREATOR : Parcelable.Creator<Translation?> {

        /**
         * Reads the two strings in the same order writeToParcel writes them, and the !! throws if
         * the parcel yields null for either field.
         */
        override fun createFromParcel(`in`: Parcel): Translation {
            return Translation(
                text = `in`.readString()!!,
                originalLanguage = `in`.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Translation?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
        dest.writeString(originalLanguage)
    }
}
