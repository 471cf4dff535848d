/*
 * An image reference with an id, a URL and an aspect ratio. It can be passed as a Parcelable, and
 * it serves its URL as imagePath.
 */
package app.gohere.core.model

import android.os.Parcel
import android.os.Parcelable
import app.gohere.core.network.ImagePathProvider
import java.util.UUID

data class Image(
    val id: String = UUID.randomUUID().toString(),
    val url: String,
    val ratio: Double
): Parcelable, ImagePathProvider {
    override val imagePath get() = url

    override fun describeContents() = 0
    /**
     * The write order here is the read order in createFromParcel. Changing one without the other
     * would swap id and url.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(url)
        parcel.writeDouble(ratio)
    }

    class ParcelCreator: Parcelable.Creator<Image> {
        /**
         * Restores the written id rather than a new random default. A null string in the parcel
         * throws.
         */
        override fun createFromParcel(source: Parcel) =
            Image(source.readString()!!, source.readString()!!, source.readDouble())
        override fun newArray(size: Int)  = Array<Image?>(size, {_ -> null})
    }
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Image> = ParcelCreator()
    }
}
