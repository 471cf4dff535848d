/*
 * Defines a map marker for a place and lets Android pass it through a Parcel. writeToParcel writes
 * the fields in a fixed order, and the nested creator reads them back in that same order. Category
 * travels behind an int flag so that null can round-trip.
 */
package app.gohere.core.ui.places.data

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import app.gohere.core.model.Category
import com.google.android.gms.maps.model.LatLng
import kotlinx.parcelize.parcelableCreator

data class MarkerPlaceItem(
    val id: String,
    val category: Category?,
    val location: LatLng,
    val isPromoted: Boolean,
    val isSaved: Boolean
) : Parcelable {
    /**
     * Set once when the object is built, and built again by copy() from the new category.
     */
    val hasCategory: Boolean = category != null

    class MarkerPlaceItemCreator : Parcelable.Creator<MarkerPlaceItem> {
        override fun createFromParcel(parcel: Parcel): MarkerPlaceItem {
            // Each read must follow the order and types used in writeToParcel, or later fields are
            // read from the wrong bytes.
            return MarkerPlaceItem(
                id = parcel.readString()!!,
                category = if (parcel.readInt() == 0) null else parcelableCreator<Category>().createFromParcel(parcel),
                location = parcel.readParcelable(MarkerPlaceItem::class.java.classLoader)!!,
                isPromoted = parcel.readInt() != 0,
                isSaved = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<MarkerPlaceItem?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.id)
        // The 0 or 1 flag tells createFromParcel whether category bytes follow, so a null category
        // writes nothing more.
        if (this.category == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.category.writeToParcel(dest, flags)
        }
        dest.writeParcelable(location, flags)
        // Booleans travel as ints, 1 for true and 0 for false; the reader treats any nonzero value
        // as true.
        dest.writeInt(if (this.isPromoted) 1 else 0)
        dest.writeInt(if (this.isSaved) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MarkerPlaceItem> = MarkerPlaceItemCreator()
    }
}
