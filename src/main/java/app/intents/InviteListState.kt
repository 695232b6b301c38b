/*
 * Holds the invite list screen's state as an immutable value that can be written to and rebuilt
 * from an Android Parcel. writeToParcel writes each field in declaration order, with a count
 * before every list and a 1 or 0 flag before the nullable card and error. The Parcel constructor
 * reads them back in exactly that order, so adding, removing or reordering a field means changing
 * both sides together. locationId is derived from the current card.
 */
package app.intents

import android.os.Parcel
import android.os.Parcelable
import app.bridera.creatorOf
import app.card.InviteCard
import app.card.StateError
import app.models.parcelable.Location
import app.profile.ProfileParcelable

data class InviteListState(val type: InviteListStatus,
                           val cardList: List<InviteCard>,
                           val card: InviteCard?,
                           val cardIndex: Int,
                           val inviteLocationList: List<Location>,
                           val proximityLocationIdList: List<Long>,
                           val isBluetoothSupported: Boolean,
                           val isProximityAvailable: Boolean,
                           val preRegistrationUrl: String?,
                           val destination: ProfileParcelable,
                           val error: StateError?): Parcelable {

    /**
     * Null when there is no current card or the card has no visitor; otherwise it is the visitor's
     * locationId.
     */
    val locationId get(): String? =
            if (card != null) card.visitor?.locationId
            else null

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<InviteListState> {
            // Delegates to the secondary constructor, which reads the same field order that
            // writeToParcel writes.
            override fun createFromParcel(parcel: Parcel) = InviteListState(parcel)
            override fun newArray(size: Int) = arrayOfNulls<InviteListState>(size)
        }
    }

    // reads the fields in the order writeToParcel writes them
    constructor(parcel: Parcel) : this(
            InviteListStatus.valueOf(parcel.readString()!!),
            List(parcel.readInt()) { parcel.readParcelable<InviteCard>(InviteCard::class.java.classLoader)!! },
            parcel.readInt().let { present ->
                if (present == 1) creatorOf<InviteCard>().createFromParcel(parcel)
                else null
            },
            parcel.readInt(),
            List(parcel.readInt()) { parcel.readParcelable<Location>(Location::class.java.classLoader)!! },
            List(parcel.readInt()) { parcel.readLong() },
            parcel.readInt() == 1,
            parcel.readInt() == 1,
            parcel.readString(),
            parcel.readParcelable(ProfileParcelable::class.java.classLoader)!!,
            parcel.readInt().let { present ->
                if (present == 1) StateError.CREATOR.createFromParcel(parcel)
                else null
            },
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            // The status is stored by enum name and read back with valueOf, so renaming a constant
            // makes a parcel written under the old name throw IllegalArgumentException.
            writeString(type.name)
            writeInt(cardList.size)
            cardList.forEach { writeParcelable(it, flags) }
            // The card is written inline through its own writeToParcel rather than
            // writeParcelable, which is why the reader calls a creator's createFromParcel
            // directly. The 1 or 0 flag tells the reader whether card data follows.
            if (card == null) writeInt(0)
            else {
                writeInt(1)
                card.writeToParcel(this, flags)
            }
            writeInt(cardIndex)
            writeInt(inviteLocationList.size)
            inviteLocationList.forEach { writeParcelable(it, flags) }
            writeInt(proximityLocationIdList.size)
            proximityLocationIdList.forEach { writeLong(it) }
            writeInt(if (isBluetoothSupported) 1 else 0)
            writeInt(if (isProximityAvailable) 1 else 0)
            // writeString accepts null, and readString then gives null back, so no presence flag
            // is needed here.
            writeString(preRegistrationUrl)
            writeParcelable(destination, flags)
            // Same flag-then-inline pattern as the card, matched by StateError.CREATOR on the
            // reading side.
            if (error == null) writeInt(0)
            else {
                writeInt(1)
                error.writeToParcel(this, flags)
            }
        }
    }

}
