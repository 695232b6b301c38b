/*
 * Draws one page of a horizontal week pager: a fixed-height row of day views for the week at index
 * page, followed by a centred progress spinner only on the last page while showProgress is true.
 * Each day is marked selected when its date equals today, and clicks go straight to onDayClick.
 * The page also starts a PagerScrollEffect that watches the shared pagerState and turns page
 * changes into onPageChanged and onAdvance calls, passing selectedDate through as the limit date
 * for advancing.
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.mireno.app.R
import com.mireno.app.ui.models.ScheduleDate
import java.util.Date

// File: attendance/week/AttendanceWeekPage.kt
// Purpose: Compose UI for AttendanceWeekPage in attendance/week.
@Composable
fun PagerScope.AttendanceWeekPage(
    page: Int,
    weeks: List<List<ScheduleDate>>,
    pagerState: PagerState,
    showProgress: Boolean,
    columnWidth: Dp,
    today: Date?,
    onDayClick: (ScheduleDate, Boolean) -> Unit,
    accentColor: Int?,
    onPageChanged: (Int) -> Unit,
    useDate: Boolean,
    selectedDate: Date,
    onAdvance: () -> Unit
) {
    // Throws if page is outside weeks; the pagers in this package size themselves from weeks.size,
    // so page indices line up with the chunks.
    val schedules = weeks[page]
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(66.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // Date equality compares exact millisecond times, so a today value with a different time
        // of day selects no day, and a null today selects none.
        schedules.forEach { schedule ->
            attendanceDayView(
                scheduleDate = schedule,
                isSelected = today == schedule.date,
                onClick = onDayClick,
                accentColor = accentColor
            )
        }
        // The last page can hold fewer than seven days; with 10 days the chunks are 7 and 3, so
        // page 1 shows three days and the spinner after them.
        if (page == weeks.size - 1) {
            if (showProgress) {
                Column(
                    modifier = Modifier
                        .width(columnWidth)
                        .fillMaxHeight(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // accentColor is read as a packed ARGB Int; when it is null the app's primary
                    // colour resource is used instead.
                    val accent = accentColor?.let { Color(it) } ?: colorResource(R.color.primaryEnvoy)
                    CircularProgressIndicator(
                        color = accent
                    )
                }
            }
        }
    }
    // Keyed on pagerState, weeks and showProgress, so the collector restarts with current values
    // when those change; a change to selectedDate alone does not restart it. Every composed page
    // launches its own collector for the same pager.
    LaunchedEffect(pagerState, weeks, showProgress) {
        // autoScroll takes showProgress, so while more weeks are loading the check skips every
        // callback, including onPageChanged.
        PagerScrollEffect(
            pagerState = pagerState,
            autoScroll = showProgress,
            schedules = weeks,
            onPageChanged = onPageChanged,
            useDate = useDate,
            today = selectedDate,
            onAdvance = onAdvance
        ).execute()
    }
}
