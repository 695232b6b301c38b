/*
 * Card model holding a primaryText int and an optional location name, written to a Parcel in that
 * order, with its CREATOR built by ModelCreator.
 */
package app.card

import android.os.Parcel
import android.os.Parcelable

data class PastScheduledNoCheckIn(
    override val primaryText: Int,
    override val locationName: String?
) : CardModel(), Parcelable {

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeInt(primaryText)
        writeString(locationName)
    }

    companion object {
        @JvmField
        val CREATOR = ModelCreator<PastScheduledNoCheckIn>(22)
    }
}
