/*
 * Describes a bookable room and writes its seven properties to a Parcel in declaration order.
 * Strings, including a null imgUrl, go straight through writeString, while the nullable minute
 * count and proximity each get an int presence flag first.
 */
package app.card

import android.os.Parcel
import android.os.Parcelable
import app.profile.TypedParcelCreator

data class AvailableRoom(
    val id: String,
    val name: String,
    val imgUrl: String?,
    val availableMinute: Int?,
    val availableTime: String,
    val amenitiesDetail: String,
    val proximity: Proximity?,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(imgUrl)
        // A null count writes only 0. A value writes 1 and then the number, so 30 minutes becomes
        // 1, 30 and the flag always comes before the value.
        if (availableMinute == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(availableMinute)
        }
        parcel.writeString(availableTime)
        parcel.writeString(amenitiesDetail)
        if (proximity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            proximity.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = TypedParcelCreator(14)
    }
}
