/*
 * Parcels this singleton Destination as a single int 1, and writes no other state.
 */
package app.home.support

import android.os.Parcel
import android.os.Parcelable

internal object FlagParcelableE : Destination() {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    @JvmField
    val CREATOR = PermissionParcelableCreator(8) as Parcelable.Creator<FlagParcelableE>
}
