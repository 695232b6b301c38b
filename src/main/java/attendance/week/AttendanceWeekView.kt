/*
 * Chooses between two paged week strips fed from an observed AttendanceWeekComponentState:
 * calendar days converted to ScheduleDate, or schedule days used as they are. Both rows split the
 * days into weeks of seven, size a HorizontalPager to that count and render each page through
 * AttendanceWeekPage. weekRow and scheduleRow have the same body; callers differ only in the
 * page-change callback they pass. The LOADING_MORE state becomes the spinner flag and also
 * suppresses page callbacks for as long as it holds.
 */
package attendance.week

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.MutableLiveData
import app.attendance.week.AttendanceWeekComponentState
import app.attendance.week.LoadState
import app.models.convert.toScheduleDate
import com.mireno.app.ui.models.ScheduleDate
import java.util.Date

// File: attendance/week/AttendanceWeekView.kt
// Purpose: Compose UI for AttendanceWeekView in attendance/week.
@Composable
fun weekRow(
    scheduleDays: List<ScheduleDate>,
    today: Date?,
    onAdvance: Boolean,
    useDate: Boolean,
    selectedDate: Date,
    onDayClick: (ScheduleDate, Boolean) -> Unit,
    onAdvanceCheck: () -> Unit,
    onPageChanged: (Int) -> Unit,
    accentColor: Int?
) {
    // chunked(7) gives full weeks plus a shorter trailing chunk; 16 days yield pages of 7, 7 and 2
    // days, and an empty list yields no pages.
    val weeks = scheduleDays.chunked(7)
    // The page count is read through the lambda, so when more days arrive the pager grows without
    // losing its current page.
    val pagerState = rememberPagerState { weeks.size }
    val windowInfo = LocalConfiguration.current
    val screenWidth = windowInfo.screenWidthDp.dp
    // Six 8dp gaps are removed before dividing by seven; on a 360dp screen this is (360 - 48) / 7,
    // about 44.6dp, used for the spinner column.
    val columnWidth = (screenWidth - 8.dp * 6) / 7
    HorizontalPager(
        state = pagerState,
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(android.R.color.white))
    ) { page ->
        AttendanceWeekPage(
            page = page,
            weeks = weeks,
            pagerState = pagerState,
            showProgress = onAdvance,
            columnWidth = columnWidth,
            today = today,
            onDayClick = onDayClick,
            accentColor = accentColor,
            onPageChanged = onPageChanged,
            useDate = useDate,
            selectedDate = selectedDate,
            onAdvance = onAdvanceCheck
        )
    }
}

/**
 * Before the LiveData has a value, weekState is null: no day is selected, showProgress is false
 * and both day lists are empty.
 */
@Composable
fun weekView(
    weekView: MutableLiveData<AttendanceWeekComponentState>,
    weekVisible: Boolean,
    todayVisible: Boolean,
    endDate: Date,
    onDayClick: (ScheduleDate, Boolean) -> Unit,
    onAdvance: () -> Unit,
    onSchedulePageChanged: (Int) -> Unit,
    onWeekPageChanged: (Int) -> Unit,
    accentColor: Int?
) {
    val weekState by weekView.observeAsState()
    val selectedDate = weekState?.selectedDate
    val showProgress = weekState?.loadState == LoadState.LOADING_MORE
    // todayVisible picks the calendar-day path with onWeekPageChanged; otherwise the schedule-day
    // path uses onSchedulePageChanged. weekVisible becomes useDate and endDate becomes the limit
    // date that PageAdvanceCheck compares against.
    if (todayVisible) {
        // Days follow the iteration order of values, and that order becomes the left-to-right day
        // order across pages.
        val scheduleDays = weekState?.calendarDayList?.values?.map { it.toScheduleDate() }.orEmpty()
        weekRow(
            scheduleDays = scheduleDays,
            today = selectedDate,
            onAdvance = showProgress,
            useDate = weekVisible,
            selectedDate = endDate,
            onDayClick = onDayClick,
            onAdvanceCheck = onAdvance,
            onPageChanged = onWeekPageChanged,
            accentColor = accentColor
        )
    } else {
        // Schedule days are already ScheduleDate, so no conversion is needed.
        val scheduleDays = weekState?.scheduleDayList?.values?.toList().orEmpty()
        scheduleRow(
            scheduleDays = scheduleDays,
            today = selectedDate,
            onAdvance = showProgress,
            useDate = weekVisible,
            selectedDate = endDate,
            onDayClick = onDayClick,
            onAdvanceCheck = onAdvance,
            onPageChanged = onSchedulePageChanged,
            accentColor = accentColor
        )
    }
}

/**
 * Same paging, sizing and page rendering as weekRow, kept as a separate entry point for the
 * schedule-day list.
 */
@Composable
fun scheduleRow(
    scheduleDays: List<ScheduleDate>,
    today: Date?,
    onAdvance: Boolean,
    useDate: Boolean,
    selectedDate: Date,
    onDayClick: (ScheduleDate, Boolean) -> Unit,
    onAdvanceCheck: () -> Unit,
    onPageChanged: (Int) -> Unit,
    accentColor: Int?
) {
    val weeks = scheduleDays.chunked(7)
    val pagerState = rememberPagerState { weeks.size }
    val windowInfo = LocalConfiguration.current
    val screenWidth = windowInfo.screenWidthDp.dp
    // Same width formula as in weekRow, so both strips lay out their spinner column identically.
    val columnWidth = (screenWidth - 8.dp * 6) / 7
    HorizontalPager(
        state = pagerState,
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(android.R.color.white))
    ) { page ->
        AttendanceWeekPage(
            page = page,
            weeks = weeks,
            pagerState = pagerState,
            showProgress = onAdvance,
            columnWidth = columnWidth,
            today = today,
            onDayClick = onDayClick,
            accentColor = accentColor,
            onPageChanged = onPageChanged,
            useDate = useDate,
            selectedDate = selectedDate,
            onAdvance = onAdvanceCheck
        )
    }
}
