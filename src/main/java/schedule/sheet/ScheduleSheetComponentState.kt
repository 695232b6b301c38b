/*
 * Parcelable snapshot of the schedule sheet. SchedulingCallback picks its reaction from the
 * content type and builds its error messages from the date lists and errorOnAllDates.
 */
package schedule.sheet

import android.os.Parcelable
import app.card.StateError
import java.util.Date
import kotlinx.parcelize.Parcelize

@Parcelize
data class ScheduleSheetComponentState(
    val type: ScheduleSheetComponentContentType,
    val selectedDates: List<Date>,
    val errorDates: List<Date>,
    val errorBookedDates: List<Date>,
    val errorOnAllDates: Boolean,
    val error: StateError?,
) : Parcelable
