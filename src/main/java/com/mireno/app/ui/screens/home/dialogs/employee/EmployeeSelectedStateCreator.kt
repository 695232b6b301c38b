/*
 * Reads an EmployeeSelectedState back from a Parcel, one field at a time in a fixed order, so the
 * reads must match the order in which the state was written. Enums arrive as their names and
 * booleans as ints, where nonzero means true. Collections arrive as a count followed by entries.
 * The nullable inline values (scheduleDate, error) arrive as a 0/1 presence flag followed by the
 * value.
 */
package com.mireno.app.ui.screens.home.dialogs.employee

import android.os.Parcel
import android.os.Parcelable
import com.mireno.app.ui.models.ScheduleDate
import com.mireno.data.legacy.models.Employee
import com.mireno.data.legacy.models.Reservation
import app.employee.directory.EmployeeSheetStatus
import employeesheet.PickOptions
import app.card.StateError
import java.io.Serializable
import java.util.Date

class EmployeeSelectedStateCreator : Parcelable.Creator<EmployeeSelectedState> {

    /** ScheduleDate's generated creator (it is written inline, not through writeParcelable). */
    @Suppress("UNCHECKED_CAST")
    private val scheduleDateCreator =
        ScheduleDate::class.java.getField("CREATOR").get(null) as Parcelable.Creator<ScheduleDate>

    override fun createFromParcel(parcel: Parcel): EmployeeSelectedState {
        // valueOf throws for an unknown name, and !! throws if the string was written as null.
        val type = EmployeeSheetStatus.valueOf(parcel.readString()!!)
        val mode = EmployeeSelectedDialog.Mode.valueOf(parcel.readString()!!)
        val employee = parcel.readParcelable<Employee>(EmployeeSelectedState::class.java.classLoader)
        val isLoadingReservations = parcel.readInt() != 0
        val starredCount = parcel.readInt()
        // The map keeps insertion order. Each entry is a serializable key followed by a
        // ScheduleDate written inline, and the keys are later treated as Date.
        val starredEmployees = LinkedHashMap<Serializable?, ScheduleDate>(starredCount).apply {
            repeat(starredCount) {
                put(parcel.readSerializable(), scheduleDateCreator.createFromParcel(parcel))
            }
        }
        val activeReservationId = parcel.readString()
        val reservationCount = parcel.readInt()
        // Each entry is a nullable parcelable read with the state's class loader; the list is
        // later passed on as List<Reservation>.
        val reservationsList = ArrayList<Reservation?>(reservationCount).apply {
            repeat(reservationCount) {
                add(parcel.readParcelable(EmployeeSelectedState::class.java.classLoader))
            }
        }
        val reservation = parcel.readParcelable<Reservation>(EmployeeSelectedState::class.java.classLoader)
        val selectedDate = parcel.readSerializable() as Date?
        val scheduledDate = if (parcel.readInt() == 0) null else scheduleDateCreator.createFromParcel(parcel)
        val isRefreshing = parcel.readInt() != 0
        val isLoading = parcel.readInt() != 0
        val editMode = parcel.readInt() != 0
        val navigationState = PickOptions.valueOf(parcel.readString()!!)
        // The same 0/1 presence flag is used here, with the error read through StateError's own
        // creator.
        val error = if (parcel.readInt() == 0) null else StateError.CREATOR.createFromParcel(parcel)
        val selectedReservation = parcel.readParcelable<Reservation>(EmployeeSelectedState::class.java.classLoader)
        val isShowingMap = parcel.readInt() != 0
        // The local names do not follow the state's fields; each value goes to the named argument
        // shown. For example, the first boolean read becomes isUser, and the last one becomes
        // isRegistrationAvailable.
        return EmployeeSelectedState(
            type = type,
            mode = mode,
            employee = employee,
            isUser = isLoadingReservations,
            scheduleDateMap = starredEmployees as Map<Date, ScheduleDate>,
            reservationId = activeReservationId,
            reservations = reservationsList as List<Reservation>,
            selectedReservation = reservation,
            date = selectedDate,
            scheduleDate = scheduledDate,
            completeDismissal = isRefreshing,
            moveToLastDialog = isLoading,
            showSitNearbyButton = editMode,
            destination = navigationState,
            error = error,
            editingReservation = selectedReservation,
            isRegistrationAvailable = isShowingMap,
        )
    }

    /**
     * Array slots start as null.
     */
    override fun newArray(size: Int): Array<EmployeeSelectedState?> {
        return arrayOfNulls<EmployeeSelectedState>(size)
    }
}
