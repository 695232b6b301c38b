/*
 * Holds the desk screen's state and writes it to and reads it from a Parcel.
 */
package schedule.desk

import android.os.Parcel
import android.os.Parcelable
import com.mireno.data.legacy.models.Desk
import java.util.Date

data class DeskState(val type: DeskStateType=DeskStateType.BASE, val date: Date?=null, val desk: Desk?=null) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Fields are written as type name, then date, then desk, and createFromParcel must read
        // them back in exactly this order.
        out.writeString(type.name)
        out.writeSerializable(date)
        out.writeParcelable(desk, flags)
    }

    companion object CREATOR : Parcelable.Creator<DeskState> {
        /**
         * valueOf throws if the stored name matches no DeskStateType, and !! throws on a null
         * name.
         */
        override fun createFromParcel(p: Parcel): DeskState = DeskState(
            DeskStateType.valueOf(p.readString()!!),
            p.readSerializable() as Date?,
            p.readParcelable<Desk>(Desk::class.java.classLoader)
        )

        override fun newArray(size: Int): Array<DeskState?> = arrayOfNulls(size)
    }
}
