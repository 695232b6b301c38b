/*
 * Picks one of three week composables by the integer kind and passes on the stored arguments. The
 * untyped data and extra values are cast to whatever that branch needs, so callers must supply
 * values that match the kind they pass.
 */
package attendance.week

import androidx.compose.runtime.Composable
import androidx.lifecycle.MutableLiveData
import com.mireno.app.ui.models.CalendarDate
import java.util.Date

/**
 * Holds the arguments until the instance is invoked. For kinds 0 and 1, extra must be a Date or
 * null. For any other kind, data must be a MutableLiveData of weeks and extra must be an (Int) ->
 * Unit callback.
 */
internal class AttendanceWeekComposable(
    private val kind: Int,
    private val data: Any,
    private val showProgress: Boolean,
    private val useDate: Boolean,
    private val date: Date?,
    private val onDayClick: (CalendarDate, Int) -> Unit,
    private val onAdvance: () -> Unit,
    private val extra: Any?,
    private val accentColor: Int?,
    private val onPageChanged: (Int) -> Unit,
) {
    @Composable
    operator fun invoke() {
        // The list casts cannot check element types at runtime. A list of the wrong shape only
        // fails later, when an element is read as a CalendarDate.
        @Suppress("UNCHECKED_CAST")
        when (kind) {
            0 -> weekRow(
                weeks = data as List<List<CalendarDate>>,
                showProgress = showProgress,
                useDate = useDate,
                selectedDate = extra as Date?,
                today = date,
                onDayClick = onDayClick,
                accentColor = accentColor,
                onPageChanged = onPageChanged,
                onAdvance = onAdvance,
            )
            // Kind 1 takes exactly the same arguments as kind 0. Only the composable that is
            // called differs.
            1 -> scheduleRow(
                weeks = data as List<List<CalendarDate>>,
                showProgress = showProgress,
                useDate = useDate,
                selectedDate = extra as Date?,
                today = date,
                onDayClick = onDayClick,
                accentColor = accentColor,
                onPageChanged = onPageChanged,
                onAdvance = onAdvance,
            )
            else -> weekView(
                data as MutableLiveData<List<List<CalendarDate>>>,
                showProgress,
                useDate,
                date,
                onDayClick,
                onAdvance,
                onPageChanged,
                extra as (Int) -> Unit,
                accentColor,
            )
        }
    }
}
