/*
 * Represents a desk reservation as a Parcelable value. It can be built from two GraphQL shapes
 * that carry every field, or from a reservation operation result plus a caller-supplied user,
 * location, email and invite. It can also come from a ScheduleDate or from a Parcel. Constructors
 * without booking source, cancellation, start or end time, or entry id pass null for them. Parcel
 * writing and reading share one field order, and nullable Boolean and Int fields are encoded as a
 * presence flag followed by the value.
 */
package com.mireno.app.ui.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.graphql.fragment.ReservationFragment
import java.util.Date
import operations.ReservationOperation
import queries.EmployeeDeskQuery

@Keep
data class Reservation(
    val id: String,
    val bookingSource: String? = null,
    val cancelled: Boolean? = null,
    val desk: Desk,
    val endTime: Int? = null,
    val entryId: String? = null,
    val inviteId: String? = null,
    val locationId: String,
    val startTime: Int? = null,
    val userEmail: String? = null,
    val userId: String,
    val checkInTime: Date? = null,
    val checkOutTime: Date? = null,
) : Parcelable {

    /**
     * The check-in and check-out values are cast to Date?, so a non-null value of another type
     * throws ClassCastException during construction.
     */
    constructor(reservationFragment: ReservationFragment) : this(
        reservationFragment.id,
        reservationFragment.bookingSource,
        reservationFragment.cancelled,
        Desk(reservationFragment.desk.deskFragment.desk),
        reservationFragment.endTime,
        reservationFragment.entryId,
        reservationFragment.inviteId,
        reservationFragment.locationId,
        reservationFragment.startTime,
        reservationFragment.userEmail,
        reservationFragment.userId,
        reservationFragment.checkInTime as Date?,
        reservationFragment.checkOutTime as Date?
    )

    constructor(reservation: EmployeeDeskQuery.Reservation) : this(
        reservation.id,
        reservation.bookingSource,
        reservation.cancelled,
        Desk(reservation.desk.deskFragment.desk),
        reservation.endTime,
        reservation.entryId,
        reservation.inviteId,
        reservation.locationId,
        reservation.startTime,
        reservation.userEmail,
        reservation.userId,
        reservation.checkInTime as Date?,
        reservation.checkOutTime as Date?
    )

    /**
     * The operation result supplies only the id, desk and check-in and check-out times. The caller
     * passes in the user, location, email and invite, and the remaining fields stay null.
     */
    constructor(
        reservation: ReservationOperation.Reservation,
        userId: String,
        locationId: String,
        email: String?,
        inviteId: String?

    ) : this(
        reservation.id,
        null,
        null,
        Desk(reservation.desk.deskFragment.desk),
        null,
        null,
        inviteId,
        locationId,
        null,
        email,
        userId,
        reservation.checkInTime as Date?,
        reservation.checkOutTime as Date?
    )

    /**
     * A ScheduleDate without a reservation id or a desk throws IllegalStateException instead of
     * producing a partial reservation. Its desk is used as is, not wrapped from query data.
     */
    constructor(
        scheduleDate: ScheduleDate,
        locationId: String,
        userId: String,
        userEmail: String?
    ) : this(
        scheduleDate.reservationId ?: throw IllegalStateException("No reservation Id"),
        null,
        null,
        scheduleDate.desk ?: throw IllegalStateException("No desk?"),
        null,
        null,
        null,
        locationId,
        null,
        userEmail,
        userId,
        scheduleDate.checkInTime,
        scheduleDate.checkOutTime
    )

    /**
     * Each nullable Boolean or Int reads a flag first: 0 means null with nothing more written,
     * otherwise the next int is the value. For example, cancelled = false is written as 1 then 0
     * and read back as false. The Desk is read inline by its creator, so it must consume exactly
     * what Desk.writeToParcel wrote.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        Desk.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readSerializable() as Date?,
        parcel.readSerializable() as Date?
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(bookingSource)
        // The presence flag separates null from false, which a single int could not do.
        if (cancelled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (cancelled) 1 else 0)
        }
        // The desk goes inline at this position, matching the Desk.CREATOR.createFromParcel call
        // in the Parcel constructor.
        desk.writeToParcel(parcel, flags)
        if (endTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(endTime)
        }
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
        // Dates go through Java serialization, and a null date is written and read back as null.
        parcel.writeSerializable(checkInTime)
        parcel.writeSerializable(checkOutTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Reservation> {
        override fun createFromParcel(parcel: Parcel): Reservation {
            return Reservation(parcel)
        }

        override fun newArray(size: Int): Array<Reservation?> {
            return arrayOfNulls(size)
        }
    }
}
