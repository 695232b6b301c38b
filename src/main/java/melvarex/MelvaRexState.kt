/*
 * Holds the primary-location screen state, made of its phase, the chosen location, a destination
 * and an optional error. The state can be written to and rebuilt from a Parcel, and CREATOR must
 * read fields in exactly the order writeToParcel writes them.
 */
package melvarex

import android.os.Parcel
import android.os.Parcelable

import app.models.parcelable.Location
import app.onboarding2.Destination
import app.attendance.week.ParcelCreator
import app.card.StateError

data class MelvaRexState(
    val type: PrimaryLocationState,
    val location: Location?,
    val destination: Destination,
    val error: StateError?
) : Parcelable {

    /** Initial state: BASE with no location, no destination and no error. */
    constructor() : this(PrimaryLocationState.BASE, null, Destination.NONE, null)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Enums are stored by name, so renaming a constant makes valueOf throw when reading
        // parcels written with the old name.
        parcel.writeString(type.name)
        parcel.writeParcelable(location, flags)
        parcel.writeString(destination.name)
        // A 0/1 marker precedes the error, so the reader knows whether StateError fields follow; 0
        // means null.
        if (error == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            error.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = ParcelCreator { parcel ->
            // Read in the order writeToParcel writes.
            MelvaRexState(
                PrimaryLocationState.valueOf(parcel.readString()!!),
                parcel.readParcelable(Location::class.java.classLoader),
                Destination.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else StateError.CREATOR.createFromParcel(parcel)
            )
        }
    }
}
