package app.card

import android.os.Parcel
import android.os.Parcelable

/**
 * How near a room is (from the beacon's LocationType). Parcelled by name; ModelCreator kind 10
 * reads it back.
 */
enum class Proximity : Parcelable {
    IMMEDIATE,
    NEAR,
    FAR;

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Proximity> = ModelCreator(10)
    }
}
