/*
 * Card model for having no reservation, holding a single string resource id for its text and
 * parcelling it as one int.
 */
package app.card

import android.os.Parcel
import android.os.Parcelable
import com.mireno.app.R

data class NoReservation(override val primaryText: Int) : CardModel() {
    // String resource id of the default primary text
    constructor() : this(R.string.no_reservation)
    /**
     * Reads back as primaryText the single int that writeToParcel writes.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(primaryText)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NoReservation> {
        override fun createFromParcel(parcel: Parcel): NoReservation {
            return NoReservation(parcel)
        }

        override fun newArray(size: Int): Array<NoReservation?> {
            return arrayOfNulls(size)
        }
    }
}
