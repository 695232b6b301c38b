/*
 * Models a reservation for the map, with times in whole seconds, optional check-in and check-out
 * dates and an optional employee. The two secondary constructors map either GraphQL fragment into
 * it. Parcelling is written by hand: writeToParcel emits the fields in a fixed order, and Creator
 * reads them back in that same order, so the two must always change together. Companion extensions
 * compare the second-based times against Date milliseconds to decide whether a reservation is
 * past, future, overlapping or checked in. trimAndSort uses that past check to drop old
 * reservations before ordering the rest by start.
 */
package com.mireno.data.legacy.models.maps

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import androidx.annotation.Keep
import com.mireno.data.core.models.Interval
import com.mireno.data.legacy.models.Employee
import com.mireno.data.legacy.models.Reservation
import app.graphql.fragment.EmployeeFragment
import app.graphql.fragment.MapReservationFragment
import app.graphql.fragment.ReservationFragment2
import com.mireno.data.core.models.covers
import app.util2.toDate
import java.util.Date

/**
 * Reservation for display on map
 */
@Keep
data class MapReservation(val id: String,
                          val endTime: Int? = null,
                          val entryId: String? = null,
                          val inviteId: String? = null,
                          val locationId: String,
                          val startTime: Int? = null,
                          val userEmail: String? = null,
                          val userId: String,
                          val isPartialDay: Boolean? = null,
                          val checkInTime: Date? = null,
                          val checkOutTime: Date? = null,
                          val employee: Employee? = null) : Parcelable {

    /**
     * Copies the map fragment's fields one-to-one in constructor order; an Employee is built only
     * when an employee fragment is passed, otherwise employee stays null.
     */
    constructor(reservationFragment: MapReservationFragment, employeeFragment: EmployeeFragment? = null) : this(
        reservationFragment.id,
        reservationFragment.endTime,
        reservationFragment.entryId,
        reservationFragment.inviteId,
        reservationFragment.locationId,
        reservationFragment.startTime,
        reservationFragment.userEmail,
        reservationFragment.userId,
        reservationFragment.isPartialDay,
        reservationFragment.checkInTime,
        reservationFragment.checkOutTime,
        employeeFragment?.let { Employee(it) })

    /**
     * Same field mapping for ReservationFragment2, so either query produces an identical model.
     */
    constructor(reservationFragment: ReservationFragment2, employeeFragment: EmployeeFragment? = null) : this(
        reservationFragment.id,
        reservationFragment.endTime,
        reservationFragment.entryId,
        reservationFragment.inviteId,
        reservationFragment.locationId,
        reservationFragment.startTime,
        reservationFragment.userEmail,
        reservationFragment.userId,
        reservationFragment.isPartialDay,
        reservationFragment.checkInTime,
        reservationFragment.checkOutTime,
        employeeFragment?.let { Employee(it) })

    //region Parcelable
    override fun describeContents() = 0

    /**
     * The write order here is the parcel format. Inserting or reordering a field here but not in
     * Creator shifts every later read onto the wrong value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // Nullable values are preceded by a presence flag
        if (endTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A flag of 1 and then the value is written, so endTime 3600 becomes the ints 1, 3600,
            // while null is only a single 0.
            parcel.writeInt(endTime)
        }
        // Nullable strings need no presence flag because writeString stores null itself.
        parcel.writeString(entryId)
        parcel.writeString(inviteId)
        parcel.writeString(locationId)
        if (startTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(startTime)
        }
        parcel.writeString(userEmail)
        parcel.writeString(userId)
        if (isPartialDay == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The Boolean becomes two ints: true is 1, 1; false is 1, 0; null is a lone 0.
            parcel.writeInt(if (isPartialDay) 1 else 0)
        }
        // Dates go through Java serialization, which also carries null; they are read back with a
        // cast to Date?.
        parcel.writeSerializable(checkInTime)
        parcel.writeSerializable(checkOutTime)
        if (employee == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Employee appends its own fields right after the flag, and Creator hands the parcel
            // to Employee's creator at the same point.
            employee.writeToParcel(parcel, flags)
        }
    }

    class Creator : Parcelable.Creator<MapReservation> {
        /**
         * Each flagged field reads its flag first and reads a value only when the flag is nonzero.
         * id, locationId and userId are asserted with !!, so a parcel holding null there throws.
         */
        override fun createFromParcel(parcel: Parcel) = MapReservation(parcel.readString()!!,
                                                                       if (parcel.readInt() == 0) null else parcel.readInt(),
                                                                       parcel.readString(),
                                                                       parcel.readString(),
                                                                       parcel.readString()!!,
                                                                       if (parcel.readInt() == 0) null else parcel.readInt(),
                                                                       parcel.readString(),
                                                                       parcel.readString()!!,
                                                                       if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                                                                       parcel.readSerializable() as Date?,
                                                                       parcel.readSerializable() as Date?,
                                                                       if (parcel.readInt() != 0) parcelableCreator<Employee>().createFromParcel(parcel) else null)

        /**
         * Returns an all-null array for the framework to fill.
         */
        override fun newArray(size: Int) = arrayOfNulls<MapReservation?>(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<MapReservation> = MapReservation.Creator()

        /**
         * A null receiver or a missing check-in gives false; a set check-out also ends the
         * checked-in state.
         */
        val MapReservation?.checkedIn: Boolean
            get() = this?.checkInTime != null && this.checkOutTime == null

        /**
         * True if the reservation ended at or before [date], false otherwise.
         */
        fun MapReservation.hasPast(date: Date): Boolean {
            // Milliseconds are divided by 1000 to match endTime. For example, endTime 1000 and a
            // date of 1000500 ms gives 1000 <= 1000, so true. A null endTime returns false.
            return (endTime ?: return false) <= date.time / 1000
        }

        /**
         * True if the reservation is in the future relative to [date], false otherwise.
         */
        fun MapReservation.isFuture(date: Date): Boolean {
            // A start equal to the current second counts as future; a null start is never future.
            return startTime != null && startTime >= date.time / 1000
        }

        /**
         * True if the reservation overlaps [interval]
         */
        fun MapReservation.overlaps(interval: Interval): Boolean {
            // A missing start or end means no overlap. The comparisons are strict, so a
            // reservation from 100 to 200 does not overlap an interval starting at 200000 ms,
            // since 200 < 200 fails.
            val resStart = startTime ?: return false
            val resEnd = endTime ?: return false
            // Reservation times are in seconds, interval dates in milliseconds
            return interval.date.time / 1000 < resEnd && interval.endDate.time / 1000 > resStart
        }

        /**
         * Removes reservations in the past and sorts the rest by start time
         */
        fun List<MapReservation>.trimAndSort(date: Date): List<MapReservation> = this
            .filter { !it.hasPast(date) }.sortedBy { it.startTime }
    }


    //endregion

    @Suppress("UNUSED")
    fun endDate(): Date? = this.endTime?.toDate()

    /**
     * Returns null unless both start and end times are present.
     */
    @Suppress("UNUSED")
    fun interval(): Interval? {
        val startDate = this.startDate() ?: return null
        val endDate = this.endDate() ?: return null
        return Interval(startDate, endDate)
    }

    @Suppress("UNUSED")
    fun isAllDay(dayRange: Interval?): Boolean {
        // An explicit isPartialDay decides. Only when it is null does the result fall back to
        // whether this reservation's interval covers dayRange.
        return if (this.isPartialDay != null) {
            !this.isPartialDay
        } else {
            interval() covers dayRange
        }
    }

    /**
     * Converts startTime with toDate; it is null when startTime is null.
     */
    @Suppress("UNUSED")
    fun startDate(): Date? = this.startTime?.toDate()

    /**
     * Removes reservations that have ended and sorts the rest by start time
     */
    fun List<Reservation>.trimAndSort(date: Date): List<Reservation> = this
        .filter { !with(Reservation) { it.hasEnded(date) } }.sortedBy { it.startTime }
}
