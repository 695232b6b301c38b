/*
 * A Parcelable pair of a display title and an integer time, used as the list behind the booking
 * time menu.
 */
package app.maps.roomsheet

import android.os.Parcel
import android.os.Parcelable

class TimeSlot(
    val title: String,
    val time: Int,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeInt(time)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<TimeSlot> = object : Parcelable.Creator<TimeSlot> {
            // Fields are read in the order writeToParcel writes them, string then int. The !!
            // turns a null string read into a NullPointerException.
            override fun createFromParcel(source: Parcel) = TimeSlot(
                source.readString()!!,
                source.readInt(),
            )

            override fun newArray(size: Int) = arrayOfNulls<TimeSlot>(size)
        }
    }
}
