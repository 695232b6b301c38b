/*
 * Holds the employee detail screen's state as an immutable value, with hand-written Parcel writing
 * and reading. The secondary constructor must read fields in exactly the order writeToParcel
 * writes them. A nullable int or error is written as a 0/1 presence flag followed by the value
 * only when present. Only the first twelve properties travel through the parcel, so
 * navigationDate, messageResId, status and isLoading come back at their defaults after a round
 * trip. Read-only getters alias raw fields under shorter names.
 */
package employeedetail

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import app.card.StateError
import com.mireno.app.ui.models.WorkplaceGroup
import com.mireno.app.ui.screens.directory.fragments.employeedetail.EmployeeDetailMode
import com.mireno.data.legacy.models.Desk
import com.mireno.data.legacy.models.Employee
import com.mireno.data.legacy.models.Reservation
import java.util.Date
import kotlinx.parcelize.parcelableCreator
import app.core4.formatDate
import details.EmployeeDetailStatus
import employeedetail.WorkplaceKind as DeskSheetStatus

data class EmployeeDetailState(
    val type: DeskSheetStatus = DeskSheetStatus.BASE,
    val employee: Employee? = null,
    val employeeDetailDates: List<EmployeeDetailDate> = listOf(),
    val workplaceGroupList: List<WorkplaceGroup> = listOf(),
    val mode: EmployeeDetailMode = EmployeeDetailMode.HOME,
    val employeeLocations: String? = null,
    val selectedDate: Date? = null,
    @StringRes val titleResId: Int? = null,
    val error: StateError? = null,
    val displayDesk: Boolean = false,
    val deskDate: Date? = null,
    val employeeDesk: Desk? = null,
    val navigationDate: Date? = null,
    val messageResId: Int? = null,
    val status: EmployeeDetailStatus = EmployeeDetailStatus.BASE,
    val isLoading: Boolean = false,
) : Parcelable {

    /** The employee shown; throws IllegalStateException while none is loaded. */
    val requireEmployee: Employee
        get() = requireEmployee()

    /** Whether the screen shows where the employee sits ([desk]) on [date]. */
    val inOffice: Boolean
        get() = displayDesk

    /**
     * The date the desk shown in desk applies to, read straight from deskDate.
     */
    val date: Date?
        get() = deskDate

    val desk: Desk?
        get() = employeeDesk

    /** The employee's office locations, joined for display. */
    val location: String?
        get() = employeeLocations

    /** The employee's scheduled days, in date order. */
    val schedules: List<EmployeeDetailDate>
        get() = employeeDetailDates

    /**
     * Arguments are positional and mirror writeToParcel. The !! on both enum names throws if the
     * string is missing. Each list reads its size first, then builds that many entries.
     */
    constructor(parcel: Parcel) : this(
        DeskSheetStatus.valueOf(parcel.readString()!!),
        parcel.readParcelable(Employee::class.java.classLoader),
        List(parcel.readInt()) { parcelableCreator<EmployeeDetailDate>().createFromParcel(parcel) },
        List(parcel.readInt()) { parcelableCreator<WorkplaceGroup>().createFromParcel(parcel) },
        EmployeeDetailMode.valueOf(parcel.readString()!!),
        parcel.readString(),
        parcel.readSerializable() as Date?,
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readInt().takeIf { it != 0 }?.let { StateError.CREATOR.createFromParcel(parcel) },
        parcel.readInt() != 0,
        parcel.readSerializable() as Date?,
        parcel.readParcelable(Desk::class.java.classLoader),
    )

    /**
     * No file descriptors are written, so the contents mask is 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Backs the requireEmployee property; the error message names the Employee class.
     */
    fun requireEmployee(): Employee =
        employee ?: error("${Employee::class.java} is not found.")

    // First reservation of the entry whose formatted date equals today's.
    fun getCurrentReservation(): Reservation? =
        employeeDetailDates.find { formatDate(it.date) == formatDate(Date()) }?.reservations?.firstOrNull()


    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type.name)
        dest.writeParcelable(employee, flags)
        // The size goes first so the reader knows how many entries to read; an empty list writes
        // just 0.
        dest.writeInt(employeeDetailDates.size)
        for (detailDate in employeeDetailDates) {
            detailDate.writeToParcel(dest, flags)
        }
        dest.writeInt(workplaceGroupList.size)
        for (workplaceGroup in workplaceGroupList) {
            workplaceGroup.writeToParcel(dest, flags)
        }
        dest.writeString(mode.name)
        dest.writeString(employeeLocations)
        dest.writeSerializable(selectedDate)
        // Example: a null title writes one int, 0; a title id writes two ints, 1 and then the id.
        when (titleResId) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeInt(titleResId)
            }
        }
        when (error) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                error.writeToParcel(dest, flags)
            }
        }
        // The reader maps any nonzero int back to true.
        dest.writeInt(if (displayDesk) 1 else 0)
        dest.writeSerializable(deskDate)
        dest.writeParcelable(employeeDesk, flags)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<EmployeeDetailState> {
            override fun createFromParcel(parcel: Parcel): EmployeeDetailState = EmployeeDetailState(parcel)

            // Gives an array of nulls of the requested size, as Parcelable.Creator requires.
            override fun newArray(size: Int): Array<EmployeeDetailState?> = arrayOfNulls(size)
        }
    }
}
