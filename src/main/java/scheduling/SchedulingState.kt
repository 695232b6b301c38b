package scheduling

import android.os.Parcelable
import app.card.StateError
import com.mireno.app.ui.screens.maps.MapNavigationArguments
import java.util.Date
import kotlinx.parcelize.Parcelize

/**
 * State of the scheduling screen: what it does next ([type]), the day picked or passed in, the
 * days picked in multi-selection, and the limits a refused pick reports. Parcelable so the
 * screen can keep it across recreation.
 */
@Parcelize
data class SchedulingState(
    val type: ScheduleKind = ScheduleKind.LOADING_EMPLOYEE,
    val selectionMode: CalendarSelectionMode = CalendarSelectionMode.SINGLE_SELECTION,
    val multiDateSelectionList: List<Date> = emptyList(),
    /** The day the calendar shows as picked. */
    val selectedDate: Date? = null,
    /** The day passed in by the screen's arguments. */
    val date: Date? = null,
    /** The reservation opened on [selectedDate], if any. */
    val reservationId: String? = null,
    val isInviteMorePeople: Boolean = false,
    /** First day that opens for booking, set with NOT_SCHEDULABLE. */
    val limitDate: Date? = null,
    /** The full day that was tapped, set with AT_CAPACITY_DATE_SELECT. */
    val invalidDate: Date? = null,
    /** Where to open the map, set with START_MAPS. */
    val mapArguments: MapNavigationArguments? = null,
    val error: StateError? = null
) : Parcelable {

    /** Whether the calendar picks several days at once. */
    val isMultiSelection: Boolean
        get() = selectionMode == CalendarSelectionMode.MULTI_SELECTION

    /** Whether the screen waits for the schedule (full-screen or calendar loading). */
    val isLoading: Boolean
        get() = type == ScheduleKind.LOADING || type == ScheduleKind.CALENDAR_LOADING

    fun withError(error: StateError): SchedulingState = copy(type = ScheduleKind.ERROR, error = error)

    /** Redraws the calendar with [dates] as the multi-selection. */
    fun selectMultiDates(dates: List<Date>): SchedulingState =
        copy(type = ScheduleKind.UPDATE_CALENDAR, multiDateSelectionList = dates)

    /** A new day was picked (kind 4, "new date"), with the reservation to open on it. */
    fun selectDate(reservationId: String?, date: Date): SchedulingState =
        copy(type = ScheduleKind.INIT_ARGUMENTS, reservationId = reservationId, selectedDate = date)

    /** Same as [selectDate], under the name the date loader uses. */
    fun withSelection(reservationId: String?, date: Date): SchedulingState = selectDate(reservationId, date)
}
