/*
 * Audience entry, not a CardModel, holding a type, a label and a count. The enum type is parcelled
 * by its name, so renaming a constant changes the stored value.
 */
package app.card

import android.os.Parcel
import android.os.Parcelable

data class NotificationAudience(
    val type: AudienceType,
    val label: String,
    val count: Int
) : Parcelable
{
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int)
    {
        parcel.writeString(type.name)
        parcel.writeString(label)
        parcel.writeInt(count)
    }

    companion object
    {
        @JvmField
        val CREATOR: Parcelable.Creator<NotificationAudience> =
            ModelCreator(8)
    }
}
