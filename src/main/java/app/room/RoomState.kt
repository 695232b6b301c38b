/*
 * Screen state for the room list, made Parcelable by hand. `writeToParcel` writes the fields in a
 * fixed order, putting a 0/1 marker before each nullable field. `CREATOR` reads them back in that
 * same order, so any change to one side must be mirrored in the other.
 */
package app.room

import android.os.Parcel
import android.os.Parcelable
import app.card.AvailableRoom
import app.card.StateError
import app.models.parcelable.ParcelCreator
import app.card.createParcel
import app.card.readOrNullIfUnwritten
import app.zalrero.AnnouncementLocationWarnings

data class RoomState(
    val type: AnnouncementLocationWarnings = AnnouncementLocationWarnings.BASE,
    val rooms: List<AvailableRoom> = emptyList(),
    val selectedRoomIndex: Int? = null,
    val bookedRoomName: String = "",
    val error: StateError? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Stored by name; restoring a parcel whose name no longer matches a constant makes valueOf
        // throw IllegalArgumentException.
        out.writeString(type.name)
        // The count comes first so the reader can build a list of exactly that many rooms.
        out.writeInt(rooms.size)
        rooms.forEach {
            it.writeToParcel(out, flags)
        }
        // The marker lets the reader tell an absent index apart from a real index of 0.
        if (selectedRoomIndex == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(selectedRoomIndex)
        }
        // Always non-null on write; a null read falls back to an empty string.
        out.writeString(bookedRoomName)
        if (error == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            error.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RoomState> = createParcel { parcel ->
            // Reads in writeToParcel's order.
            RoomState(
                type = AnnouncementLocationWarnings.valueOf(parcel.readString()!!),
                rooms = List(parcel.readInt()) { AvailableRoom.CREATOR.createFromParcel(parcel) as AvailableRoom },
                selectedRoomIndex = parcel.readOrNullIfUnwritten { parcel.readInt() },
                bookedRoomName = parcel.readString() ?: "",
                error = parcel.readOrNullIfUnwritten { StateError.CREATOR.createFromParcel(parcel) }
            )
        }
    }
}
