/*
 * Channel entry pairing a ChannelType with a label, parcelled as the enum's name followed by the
 * label. The class is named NotificationChannel even though the file and the alias use
 * NotificationChannel2.
 */
package app.card

import android.os.Parcel
import android.os.Parcelable

data class NotificationChannel(
    val type: ChannelType,
    val label: String
) : Parcelable
{
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int)
    {
        parcel.writeString(type.name)
        parcel.writeString(label)
    }

    companion object
    {
        @JvmField
        val CREATOR: Parcelable.Creator<NotificationChannel> =
            ModelCreator(9)
    }
}

/** The name the emergency screens and ModelCreator use for [NotificationChannel]. */
typealias NotificationChannel2 = NotificationChannel
