/*
 * Card model carrying primary and secondary text resource ids. It parcels them as two ints in that
 * order, and its CREATOR comes from ModelCreator.
 */
package app.card

import android.os.Parcel
import android.os.Parcelable

data class CapacityLimit(
    override val primaryText: Int,
    override val secondaryText: Int
) : CardModel(), Parcelable
{
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int)
    {
        parcel.writeInt(primaryText)
        parcel.writeInt(secondaryText)
    }

    companion object
    {
        @JvmField
        val CREATOR: Parcelable.Creator<CapacityLimit> =
            ModelCreator(15)
    }
}
