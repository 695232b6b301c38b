/*
 * Card model holding two resource ids, the primary text and the icon. It parcels them as two ints
 * in that order, and its CREATOR comes from ModelCreator.
 */
package app.card

import android.os.Parcel
import android.os.Parcelable

data class AfterRegistrationWindow(
    override val primaryText: Int,
    override val iconDrawable: Int
) : CardModel(), Parcelable
{
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int)
    {
        parcel.writeInt(primaryText)
        parcel.writeInt(iconDrawable)
    }

    companion object
    {
        @JvmField
        val CREATOR: Parcelable.Creator<AfterRegistrationWindow> =
            ModelCreator(14)
    }
}
