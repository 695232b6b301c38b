/*
 * Models a desk reservation as a parcelable value built from GraphQL reservation data, with
 * helpers for its time range, all-day status and check-in state. startTime and endTime are
 * integers that startDate and endDate turn into dates, and interval needs both. isAllDay looks at
 * the interval only when isPartialDay is null. writeToParcel and CREATOR share one field order,
 * with a presence flag before each nullable number, Boolean or Employee. The companion filters and
 * sorts lists of reservations, treating endTime as seconds since the epoch.
 */
package com.mireno.data.legacy.models

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import androidx.annotation.Keep
import com.mireno.data.core.models.Interval
import app.graphql.fragment.EmployeeFragment
import app.graphql.fragment.ReservationFragment2
import app.graphql.ReservationWrapper
import com.mireno.data.core.models.covers
import app.util2.toDate
import java.util.Date

@Keep
data class Reservation(
    val id: String,
    val desk: Desk,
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
    val employee: Employee? = null,
    val delegatedBooker: Employee? = null
) : Parcelable {

    /**
     * A reservation built from a wrapper has no start, end, entry id or employee. interval() then
     * returns null, and isAllDay rests on isPartialDay unless that is null too.
     */
    constructor(
        reservation: ReservationWrapper,
        userId: String,
        locationId: String,
        email: String?,
        inviteId: String?,
        delegatedBooker: Employee?
    ) : this(
        id = reservation.reservationFragment.id,
        desk = Desk(reservation.reservationFragment.desk.deskFragment),
        endTime = null,
        entryId = null,
        inviteId = inviteId,
        locationId = locationId,
        startTime = null,
        userEmail = email,
        userId = userId,
        isPartialDay = reservation.reservationFragment.isPartialDay,
        checkInTime = reservation.reservationFragment.checkInTime,
        checkOutTime = reservation.reservationFragment.checkOutTime,
        delegatedBooker = delegatedBooker
    )

    /**
     * Copies every field of the fragment, and sets employee only when an employee fragment is
     * passed.
     */
    constructor(
        reservationFragment: ReservationFragment2,
        employeeFragment: EmployeeFragment? = null,
        delegatedBooker: Employee? = null
    ) : this(
        id = reservationFragment.id,
        desk = Desk(reservationFragment.desk.deskFragment),
        endTime = reservationFragment.endTime,
        entryId = reservationFragment.entryId,
        inviteId = reservationFragment.inviteId,
        locationId = reservationFragment.locationId,
        startTime = reservationFragment.startTime,
        userEmail = reservationFragment.userEmail,
        userId = reservationFragment.userId,
        isPartialDay = reservationFragment.isPartialDay,
        checkInTime = reservationFragment.checkInTime,
        checkOutTime = reservationFragment.checkOutTime,
        employee = employeeFragment?.let(::Employee),
        delegatedBooker = delegatedBooker
    )

    override fun describeContents(): Int = 0

    fun endDate(): Date? = endTime?.toDate()

    /**
     * Returns null when either the start or the end is missing, otherwise an Interval from
     * startDate to endDate.
     */
    fun interval(): Interval? {
        val startDate = startDate()
        return if (startDate != null) {
            endDate()?.let { endDate ->
                Interval(
                    startDate = startDate,
                    endDate = endDate
                )
            }
        } else {
            null
        }
    }

    /**
     * A known isPartialDay decides alone: false means all day and true means not. Only when it is
     * null does the result come from covers on interval(), which may itself be null.
     */
    fun isAllDay(dayRange: Interval?): Boolean = isPartialDay?.let { partialDay ->
        !partialDay
    } ?: interval().covers(dayRange)

    fun startDate(): Date? = startTime?.toDate()

    /**
     * Writes the fields in the exact order CREATOR reads them, so both must change together. desk
     * gets no flag because it is never null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            desk.writeToParcel(this, flags)
            // Nullable values are preceded by a presence flag.
            if (endTime == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(endTime)
            }
            writeString(entryId)
            writeString(inviteId)
            writeString(locationId)
            if (startTime == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(startTime)
            }
            writeString(userEmail)
            writeString(userId)
            if (isPartialDay == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // A Boolean goes out as an int. For example, isPartialDay false writes 1 then 0,
                // and CREATOR turns the second int back into false through readInt() != 0.
                writeInt(if (isPartialDay) 1 else 0)
            }
            // Dates use writeSerializable, which accepts null without a flag, and are read back
            // with a cast to Date?.
            writeSerializable(checkInTime)
            writeSerializable(checkOutTime)
            if (employee == null) {
                writeInt(0)
            } else {
                writeInt(1)
                employee.writeToParcel(this, flags)
            }
            if (delegatedBooker == null) {
                writeInt(0)
            } else {
                writeInt(1)
                delegatedBooker.writeToParcel(this, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Reservation> = object : Parcelable.Creator<Reservation> {
            // id, locationId and userId are read with !!, so a parcel holding null there throws.
            // In each conditional, the flag is read before the value, which keeps the reads in
            // step with writeToParcel.
            override fun createFromParcel(parcel: Parcel): Reservation = Reservation(
                id = parcel.readString()!!,
                desk = parcelableCreator<Desk>().createFromParcel(parcel),
                endTime = if (parcel.readInt() == 0) null else parcel.readInt(),
                entryId = parcel.readString(),
                inviteId = parcel.readString(),
                locationId = parcel.readString()!!,
                startTime = if (parcel.readInt() == 0) null else parcel.readInt(),
                userEmail = parcel.readString(),
                userId = parcel.readString()!!,
                isPartialDay = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                checkInTime = parcel.readSerializable() as Date?,
                checkOutTime = parcel.readSerializable() as Date?,
                employee = if (parcel.readInt() == 0) null else parcelableCreator<Employee>().createFromParcel(parcel),
                delegatedBooker = if (parcel.readInt() == 0) null else parcelableCreator<Employee>().createFromParcel(parcel)
            )

            override fun newArray(size: Int): Array<Reservation?> = arrayOfNulls(size)
        }

        /** The reservations of [reservations] that have not ended at [date], earliest start first. */
        fun activeSorted(reservations: List<Reservation>, date: Date): List<Reservation> =
            reservations.filterNot { it.hasEnded(date) }.sortedBy { it.startTime ?: 0 }

        /** Checked in and not yet checked out. */
        fun isCheckedIn(reservation: Reservation): Boolean =
            reservation.checkInTime != null && reservation.checkOutTime == null

        /** Whether this reservation's end (seconds since the epoch) is at or before [date]; false without an end. */
        fun Reservation.hasEnded(date: Date): Boolean = endTime?.let { it <= date.time / 1000 } ?: false
    }
}
