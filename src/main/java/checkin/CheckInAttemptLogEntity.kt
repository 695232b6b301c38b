/*
 * Parcelable record of one check-in attempt, written field by field in writeToParcel and rebuilt
 * by CREATOR in the same order.
 */
package checkin

import android.os.Parcel
import android.os.Parcelable
import app.card.AttemptLogItem
import app.card.createParcel
import java.util.Date

data class CheckInAttemptLogEntity(
    val id: Int,
    val userId: Int?,
    val locationId: Int?,
    val locationName: String?,
    val date: Date,
    val result: AttemptLogItem?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        // Each nullable Int is written as a presence flag and then the value: a userId of 42 gives
        // 1 followed by 42, while null gives a single 0.
        if (userId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1); parcel.writeInt(userId)
        }
        if (locationId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1); parcel.writeInt(locationId)
        }
        parcel.writeString(locationName)
        // The date goes through Java serialization, so CREATOR casts it back to Date.
        parcel.writeSerializable(date)
        if (result == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The result is stored by its enum name and read back with valueOf, so a name that
            // matches no constant makes valueOf throw while reading.
            parcel.writeString(result.name)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CheckInAttemptLogEntity> = createParcel { parcel ->
            // Read in writeToParcel's order; each nullable value behind its 0/1 flag.
            CheckInAttemptLogEntity(
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readSerializable() as Date,
                if (parcel.readInt() == 0) null else AttemptLogItem.valueOf(parcel.readString()!!)
            )
        }
    }
}
