/*
 * Parcelable state for the stamp screen: a type, an optional Stamp and an optional error.
 * writeToParcel writes the type by enum name, then each nullable field as a 0 or 1 presence flag
 * followed by that field's own parcel data. CREATOR reads the fields back in that order.
 */
package app.stamp

import android.os.Parcel
import android.os.Parcelable
import app.attendance.week.ParcelCreator
import stampdetails.StampType as NoticeType
import app.card.StateError
import app.card.Stamp

data class StampState(
    val type: NoticeType = NoticeType.BASE,
    val stamp: Stamp? = null,
    val error: StateError? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The type is stored by name, not ordinal, so NoticeType.valueOf can restore it. Renaming
        // a constant breaks reading parcels written under the old name.
        out.writeString(type.name)
        if (stamp == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            stamp.writeToParcel(out, flags)
        }
        if (error == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            error.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = ParcelCreator { parcel ->
            // Read in the order writeToParcel writes: the Stamp and the error each behind a flag.
            StampState(
                NoticeType.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else Stamp.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() != 0) StateError.CREATOR.createFromParcel(parcel) else null
            )
        }
    }
}
