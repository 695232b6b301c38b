package app.calendar.state

import android.os.Parcel
import android.os.Parcelable
import app.card.StateError
import com.mireno.app.ui.models.CalendarDate
import java.util.Date

/** Reads a [CalendarComponentState] in the order its writeToParcel wrote it. */
object CalendarComponentStateCreator : Parcelable.Creator<CalendarComponentState> {
    @Suppress("DEPRECATION")
    override fun createFromParcel(parcel: Parcel): CalendarComponentState {
        val type = ClearSearchIntent.valueOf(parcel.readString()!!)
        val count = parcel.readInt()
        // The count is read before its entries. With a duplicate key the later value replaces the
        // earlier one but keeps the first key's place.
        val dates = LinkedHashMap<Date, CalendarDate>(count)
        repeat(count) {
            dates.put(parcel.readSerializable() as Date, CalendarDate.CREATOR.createFromParcel(parcel))
        }
        val date = parcel.readSerializable() as Date?
        val stateError = parcel.takeIf { it.readInt() != 0 }?.let { StateError.CREATOR.createFromParcel(it) }
        return CalendarComponentState(type, dates, date, stateError)
    }

    override fun newArray(size: Int): Array<CalendarComponentState?> = arrayOfNulls(size)
}
