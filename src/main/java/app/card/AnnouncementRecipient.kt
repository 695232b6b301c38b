/*
 * Describes one recipient of an announcement (type, id, name and an optional picture URL) and
 * carries it through a Parcel. AnnouncementTemplate reads these recipients inline, so it depends
 * on this four-field order.
 */
package app.card

import android.os.Parcel
import android.os.Parcelable

data class AnnouncementRecipient(
    val type: RecipientType,
    val id: String,
    val name: String,
    val profilePictureUrl: String?
) : Parcelable {
    /**
     * type is stored by enum name. The !! reads throw if null was written where a value is
     * required.
     */
    constructor(parcel: Parcel) : this(
        type = RecipientType.valueOf(parcel.readString()!!),
        id = parcel.readString()!!,
        name = parcel.readString()!!,
        profilePictureUrl = parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type.name)
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(profilePictureUrl)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AnnouncementRecipient> {
            override fun createFromParcel(parcel: Parcel): AnnouncementRecipient =
                AnnouncementRecipient(parcel)

            override fun newArray(size: Int): Array<AnnouncementRecipient?> =
                arrayOfNulls(size)
        }
    }
}
