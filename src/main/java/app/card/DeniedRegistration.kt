/*
 * Card model for a denied registration, holding text and icon resource ids and an optional
 * location name. It is parcelled as three ints and a string, in declaration order.
 */
package app.card

import android.os.Parcel
import android.os.Parcelable

data class DeniedRegistration(
    override val primaryText: Int,
    override val secondaryText: Int,
    override val iconDrawable: Int,
    override val locationName: String?
) : CardModel() {

    override val badgeCount: Int get() = iconDrawable

    /**
     * Reads primaryText, secondaryText, iconDrawable, then locationName, the order writeToParcel
     * uses. locationName may come back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(primaryText)
        parcel.writeInt(secondaryText)
        parcel.writeInt(iconDrawable)
        parcel.writeString(locationName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeniedRegistration> {
        override fun createFromParcel(parcel: Parcel): DeniedRegistration {
            return DeniedRegistration(parcel)
        }

        override fun newArray(size: Int): Array<DeniedRegistration?> {
            return arrayOfNulls(size)
        }
    }
}
