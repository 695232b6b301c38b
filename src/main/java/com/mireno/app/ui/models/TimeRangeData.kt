/*
 * Stores the state of a time-range picker: current date, greyed-out intervals, start-now flag, day
 * bounds, span and selected interval. Every default is computed when the object is built, so the
 * default day bounds are the start and end of that day. CREATOR reads the Parcel in
 * writeToParcel's order.
 */
package com.mireno.app.ui.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.mireno.data.core.models.Interval
import app.card.createParcel
import app.core4.DateHelpers
import app.http2.SharedUtils
import java.util.Date

@Keep
data class TimeRangeData(
    val currentDate: Date = Date(),
    val greyedOutIntervals: List<Interval> = emptyList(),
    val startNow: Boolean = true,
    val startOfDay: Date = DateHelpers.startOfDay(Date()),
    val endOfDay: Date = DateHelpers.endOfDay(Date()),
    val span: Int = 15,
    val selectedInterval: Interval = Interval(),
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = createParcel { parcel ->
            // Read in writeToParcel's order: date, counted intervals, flag, two dates, span, interval.
            val loader = TimeRangeData::class.java.classLoader
            TimeRangeData(
                parcel.readSerializable() as Date,
                List(parcel.readInt()) { parcel.readParcelable<Interval>(loader)!! },
                parcel.readInt() != 0,
                parcel.readSerializable() as Date,
                parcel.readSerializable() as Date,
                parcel.readInt(),
                parcel.readParcelable<Interval>(loader)!!
            )
        }
    }

    override fun describeContents(): Int = 0

    /**
     * `run` makes every write below go to the parcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int): Unit = parcel.run {
        writeSerializable(currentDate)
        // CREATOR reads an int count before the intervals, so writeListSize must write the list
        // size before forEach writes each Interval.
        SharedUtils.writeListSize(greyedOutIntervals, this)
            .forEach { writeParcelable(it as Interval, flags) }
        writeInt(if (startNow) 1 else 0)
        writeSerializable(startOfDay)
        writeSerializable(endOfDay)
        writeInt(span)
        writeParcelable(selectedInterval, flags)
    }
}
