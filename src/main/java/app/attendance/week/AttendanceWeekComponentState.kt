/*
 * Holds the week component's snapshot: load phase, days keyed by date from each loader, selected
 * day, loaded date range, page, loading flag and error, parcelable so it can be saved and
 * restored.
 */
package app.attendance.week

import android.os.Parcelable
import app.card.StateError
import com.mireno.app.ui.models.CalendarDate
import com.mireno.app.ui.models.ScheduleDate
import kotlinx.parcelize.Parcelize
import java.util.Date

@Parcelize
data class AttendanceWeekComponentState(
    val loadState: LoadState,
    val calendarDayList: Map<Date, CalendarDate>,
    val scheduleDayList: Map<Date, ScheduleDate>,
    val selectedDate: Date,
    val firstAttendanceDateLoaded: Date?,
    val lastAttendanceDateLoaded: Date?,
    val currentPage: Int,
    val isLoading: Boolean,
    val error: StateError?,
) : Parcelable
