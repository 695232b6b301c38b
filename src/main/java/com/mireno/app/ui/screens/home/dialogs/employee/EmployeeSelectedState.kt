/*
 * Holds everything the employee sheet shows in one immutable state. Its helpers copy the state
 * with a new EmployeeSheetStatus for check-in, release, loaded reservations, navigation or a
 * reset. The state is written to a Parcel field by field in a fixed order, and the creator in the
 * companion has to read it back in that same order.
 */
package com.mireno.app.ui.screens.home.dialogs.employee

import android.os.Parcel
import android.os.Parcelable
import com.mireno.app.ui.models.ScheduleDate
import com.mireno.app.ui.screens.home.dialogs.employee.EmployeeSelectedDialog.Mode
import com.mireno.data.legacy.models.Employee
import com.mireno.data.legacy.models.Reservation
import app.employee.directory.EmployeeSheetStatus
import employeesheet.PickOptions
import app.card.StateError
import java.io.Serializable
import java.util.Date

data class EmployeeSelectedState(
    val type: EmployeeSheetStatus = EmployeeSheetStatus.BASE,
    val mode: Mode = Mode.HOME,

    val employee: Employee? = null,
    val isUser: Boolean = false,

    val scheduleDateMap: Map<Date, ScheduleDate> = emptyMap(),

    val reservationId: String? = null,
    val reservations: List<Reservation> = emptyList(),
    val selectedReservation: Reservation? = null,

    val date: Date? = null,
    val scheduleDate: ScheduleDate? = null,

    val completeDismissal: Boolean = false,
    val moveToLastDialog: Boolean = false,
    val showSitNearbyButton: Boolean = false,

    val destination: PickOptions = PickOptions.NONE,
    val error: StateError? = null,

    val editingReservation: Reservation? = null,

    val isRegistrationAvailable: Boolean = false
) : Parcelable {

    /**
     * Keeps the employee, reservations, dates and flags. Only the status returns to BASE and any
     * error is cleared.
     */
    fun reset() = copy(type = EmployeeSheetStatus.BASE, error = null)
    fun checkIn(reservation: Reservation) = copy(
        type = EmployeeSheetStatus.DESK_RESERVATION_CHECKED_IN,
        editingReservation = reservation
    )
    fun release(reservation: Reservation) = copy(
        type = EmployeeSheetStatus.DESK_RESERVATION_RELEASED,
        editingReservation = reservation
    )
    /**
     * A new reservation list empties the per-day schedule map and sets isRegistrationAvailable
     * back to false.
     */
    fun withReservations(list: List<Reservation>) = copy(
        type = EmployeeSheetStatus.EMPLOYEE_RESERVATIONS_LOADED,
        scheduleDateMap = emptyMap(),
        reservations = list,
        isRegistrationAvailable = false
    )
    fun navigateTo(destination: PickOptions) = copy(type = EmployeeSheetStatus.NAVIGATE, destination = destination)

    /**
     * Looks up the reservation by reservationId in the loaded list, and gives null when the list
     * is empty or no id matches.
     */
    fun findSelectedReservation(): Reservation? = reservations.find { it.id == reservationId }

    fun requireEmployee(): Employee =
        employee ?: throw IllegalStateException("${Employee::class.simpleName} is not found.")

    override fun describeContents() = 0

    /**
     * Nullable scheduleDate and error each get a 1 or 0 marker first. Booleans go as 1 or 0 ints
     * and enums as their names. Adding or moving a field therefore needs the same change in the
     * reader.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type.name)
        out.writeString(mode.name)
        out.writeParcelable(employee, flags)
        out.writeInt(if (isUser) 1 else 0)
        // The count comes first so the reader knows how many key and schedule pairs follow. Each
        // Date key is written as a Serializable.
        out.writeInt(scheduleDateMap.size)
        scheduleDateMap.entries.forEach { (key, value) ->
            out.writeSerializable(key as Serializable)
            value.writeToParcel(out, flags)
        }
        out.writeString(reservationId)
        out.writeInt(reservations.size)
        reservations.forEach { out.writeParcelable(it, flags) }
        out.writeParcelable(selectedReservation, flags)
        out.writeSerializable(date)
        if (scheduleDate != null) {
            out.writeInt(1)
            scheduleDate.writeToParcel(out, flags)
        } else {
            out.writeInt(0)
        }
        out.writeInt(if (completeDismissal) 1 else 0)
        out.writeInt(if (moveToLastDialog) 1 else 0)
        out.writeInt(if (showSitNearbyButton) 1 else 0)
        out.writeString(destination.name)
        if (error != null) {
            out.writeInt(1)
            error.writeToParcel(out, flags)
        } else {
            out.writeInt(0)
        }
        out.writeParcelable(editingReservation, flags)
        out.writeInt(if (isRegistrationAvailable) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EmployeeSelectedState> = EmployeeSelectedStateCreator()
    }

    /** Reservations are loading: the sheet shows its spinner. */
    val isLoading: Boolean get() = type == EmployeeSheetStatus.LOADING_RESERVATIONS

    /** The coworker's schedule by day. */
    val schedule: Map<Date, ScheduleDate> get() = scheduleDateMap

    /** The user's own reservations may be checked into from the sheet. */
    val canCheckIn: Boolean get() = isUser
}
