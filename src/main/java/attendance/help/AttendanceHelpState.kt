/*
 * Holds the help dialog's screen state and makes it Parcelable. writeToParcel writes the fields in
 * declaration order, with the dates as serializables and the optional error behind an int flag.
 * CREATOR reads them back in that same order, so any change to the field list must change both
 * sides together.
 */
package attendance.help

import android.os.Parcel
import android.os.Parcelable
import app.card.StateError
import app.attendance.week.ParcelCreator
import java.util.Date

data class AttendanceHelpState(
    val type: AttendanceHelpType = AttendanceHelpType.BASE,
    val startDate: Date? = null,
    val endDate: Date? = null,
    val averageAttendance: Double = 0.0,
    val completedWeekCount: Int = 0,
    val locationCheckInCount: Int = 0,
    val totalCheckInCount: Int = 0,
    val error: StateError? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The type is stored by its name and read back with valueOf, so the stored name must match
        // an existing constant.
        out.writeString(type.name)
        out.writeSerializable(startDate)
        out.writeSerializable(endDate)
        out.writeDouble(averageAttendance)
        out.writeInt(completedWeekCount)
        out.writeInt(locationCheckInCount)
        out.writeInt(totalCheckInCount)
        // Flag 0 means no error follows, and 1 means the error's own fields come next.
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
            // Read in the order writeToParcel writes.
            AttendanceHelpState(
                AttendanceHelpType.valueOf(parcel.readString()!!),
                parcel.readSerializable() as Date?,
                parcel.readSerializable() as Date?,
                parcel.readDouble(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else StateError.CREATOR.createFromParcel(parcel)
            )
        }
    }
}
