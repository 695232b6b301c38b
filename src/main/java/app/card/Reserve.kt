/*
 * Card model with two text ints and two visibility flags, all written to a Parcel as ints in
 * declaration order.
 */
package app.card

import android.os.Parcel
import android.os.Parcelable

data class Reserve(
    override val primaryText: Int,
    override val positiveButtonText: Int,
    override val showPositiveButton: Boolean,
    override val showPartialDayBookingToggle: Boolean,
) : CardModel(), Parcelable {

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeInt(primaryText)
        writeInt(positiveButtonText)
        // compareTo(false) yields 1 for true and 0 for false, so each flag fills one int slot.
        writeInt(showPositiveButton.compareTo(false))
        writeInt(showPartialDayBookingToggle.compareTo(false))
    }

    companion object {
        @JvmField
        val CREATOR = ModelCreator<Reserve>(23)
    }
}
