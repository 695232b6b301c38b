/*
 * Same properties and Parcel layout as Reserve, with its own class and the number given to
 * ModelCreator setting it apart.
 */
package app.card

import android.os.Parcel
import android.os.Parcelable

data class ReserveCheckIn(
    override val primaryText: Int,
    override val positiveButtonText: Int,
    override val showPositiveButton: Boolean,
    override val showPartialDayBookingToggle: Boolean,
) : CardModel(), Parcelable {

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeInt(primaryText)
        writeInt(positiveButtonText)
        // Booleans become ints here because true compared with false is 1 and false compared with
        // false is 0.
        writeInt(showPositiveButton.compareTo(false))
        writeInt(showPartialDayBookingToggle.compareTo(false))
    }

    companion object {
        @JvmField
        val CREATOR = ModelCreator<ReserveCheckIn>(24)
    }
}
