/*
 * Card model for an unfinished registration, holding a text resource id, a button text resource
 * id, whether to show that button, and an optional location name. All four fields are carried
 * through a Parcel.
 */
package app.card

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcel order is primaryText, positiveButtonText, the flag, then locationName. Both the
 * constructor and writeToParcel follow it.
 */
data class IncompleteRegistration (
    override val primaryText: Int,
    override val positiveButtonText: Int,
    override val showPositiveButton: Boolean,
    override val locationName: String?
) : CardModel() {


    /**
     * Any nonzero flag value reads as true, while writeToParcel only ever writes 1 or 0.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(primaryText)
        parcel.writeInt(positiveButtonText)
        parcel.writeInt(if (showPositiveButton) 1 else 0)
        parcel.writeString(locationName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IncompleteRegistration> {
        override fun createFromParcel(parcel: Parcel): IncompleteRegistration {
            return IncompleteRegistration(parcel)
        }

        override fun newArray(size: Int): Array<IncompleteRegistration?> {
            return arrayOfNulls(size)
        }
    }
}
