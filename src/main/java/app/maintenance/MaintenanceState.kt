/*
 * Holds the maintenance screen's type, mode and optional error, each with a default, and writes
 * them to a Parcel as the two enum names followed by the error part.
 */
package app.maintenance

import android.os.Parcel
import android.os.Parcelable
import app.card.StateError
import app.profile.TypedParcelCreator

data class MaintenanceState(
    val type: MaintenanceType = MaintenanceType.BASE,
    val mode: MaintenanceMode = MaintenanceMode.MAINTENANCE,
    val error: StateError? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type.name)
        out.writeString(mode.name)

        // A 0 or 1 flag goes first so a reader can tell whether error data follows.
        if (error == null) out.writeInt(0)
        else {  out.writeInt(1)
            error.writeToParcel(out, flags)

        }


    }

    companion object {
        @JvmField
        val CREATOR = TypedParcelCreator(8)
    }
}
