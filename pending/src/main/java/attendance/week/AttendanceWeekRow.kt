/*
 * Draws one pager page as a row of day cells and watches the pager so it can report page changes
 * and ask for more weeks. invoke draws the cells for weeks[page]. On the last page, while
 * showProgress is set, it adds a spinner. A LaunchedEffect collects pagerState.currentPage and
 * calls onPageChanged and onAdvance only when no load is shown, so requests are not repeated while
 * one is pending.
 */
package attendance.week

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.core4.DateHelpers
import com.mireno.app.R
import com.mireno.app.ui.models.CalendarDate
import java.util.Date
import kotlinx.coroutines.flow.collectLatest

internal class AttendanceWeekRow(
    private val weeks: ArrayList<List<CalendarDate>>,
    private val pagerState: PagerState,
    private val showProgress: Boolean,
    private val columnWidth: Float,
    private val today: Date?,
    private val onDayClick: (CalendarDate, Int) -> Unit,
    private val accentColor: Int?,
    private val onPageChanged: (Int) -> Unit,
    private val useDate: Boolean,
    private val selectedDate: Date?,
    private val onAdvance: () -> Unit,
) {

    @Composable
    operator fun invoke(scope: PagerScope, page: Int) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(66.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // today is compared with Date.equals, which matches only the identical millisecond
            // instant. A null today never marks a day.
            weeks[page].forEach { calendarDate ->
                attendanceDayView(
                    calendarDate = calendarDate,
                    today = calendarDate.date == today,
                    onDay = onDayClick,
                    accentColor = accentColor,
                )
            }
            // The spinner column is columnWidth dp wide. It appears only after the cells of the
            // final week, and only while loading is in progress.
            if (page == weeks.size - 1 && showProgress) {
                Column(
                    modifier = Modifier
                        .width(columnWidth.dp)
                        .fillMaxHeight(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    CircularProgressIndicator(
                        color = accentColor?.let { Color(it) }
                            ?: colorResource(id = R.color.colorPrimary))
                }
            }
        }

        // Keyed on pagerState, so recomposing this page keeps the running collector. Passing a
        // different PagerState restarts it.
        LaunchedEffect(pagerState) {
            snapshotFlow {
                pagerState.currentPage
            }
                .collectLatest { aPage ->
                    if (!showProgress) {
                        // Skips page indexes that have no entry in weeks, so onPageChanged never
                        // receives an index past the loaded list.
                        if (aPage < weeks.size) {
                            onPageChanged(aPage)
                        }
                        // Reaching the last loaded week is what triggers loading the next one.
                        if (aPage == weeks.size - 1) {
                            if (useDate) {
                                // Only advance while the following week does not pass the selected date
                                val startDate = weeks[aPage].firstOrNull()?.date
                                val nextWeek = startDate?.let { DateHelpers.nextWeek(it) }
                                // The advance happens only when DateHelpers.nextWeek, applied to
                                // the first day of the last week, gives a date that is not after
                                // selectedDate. If that week is empty, startDate is null and
                                // nothing is requested.
                                if (nextWeek != null && !nextWeek.after(selectedDate)) {
                                    onAdvance()
                                }
                            } else {
                                onAdvance()
                            }
                        }
                    }
                }
        }

    }
}
