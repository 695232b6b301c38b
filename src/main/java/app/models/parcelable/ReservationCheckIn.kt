package app.models.parcelable

import com.mireno.app.ui.models.ScheduleDate
import com.mireno.data.legacy.models.Reservation
import app.models.convert.checkedIn

/** A reservation counts as checked in between its check-in and its check-out; null gives false. */
fun Reservation.Companion.isCheckedIn(reservation: Reservation?): Boolean =
    reservation?.checkInTime != null && reservation.checkOutTime == null

/** Whether the user checked in on this day (see ScheduleDate.checkedIn). */
fun ScheduleDate.isCheckedIn(): Boolean = checkedIn
