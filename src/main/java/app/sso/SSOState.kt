/*
 * Holds the SSO screen's state type and optional error. It parcels them as the type name, then a 0
 * or 1 flag, then the error only when the flag is 1. The no-argument constructor gives BASE with
 * no error.
 */
package app.sso

import android.os.Parcel
import android.os.Parcelable
import app.attendance.week.ParcelCreator
import app.card.StateError

data class SSOState(val type: SSOStateType, val error: StateError?) : Parcelable {
    constructor() : this(type = SSOStateType.BASE, error = null)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Renaming an enum constant makes valueOf fail when older parcels are read.
        dest.writeString(this.type.name)

        val error = this.error

        if (error == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            error.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = ParcelCreator { parcel ->
            // Read in the order writeToParcel writes.
            SSOState(
                SSOStateType.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else StateError.CREATOR.createFromParcel(parcel)
            )
        }
    }
}
