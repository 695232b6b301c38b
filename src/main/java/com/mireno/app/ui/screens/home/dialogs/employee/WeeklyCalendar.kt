package com.mireno.app.ui.screens.home.dialogs.employee

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import app.toolbar.renderWeek
import com.mireno.app.R
import com.mireno.app.ui.models.ScheduleDate
import java.util.Date

/**
 * The coworker's week on the employee sheet: the first commit's week strip ([renderWeek]) for
 * [schedule], its days marked in the app's accent colour; tapping a day hands its date to
 * [onScheduleDateChange].
 */
@Composable
fun WeeklyCalendar(schedule: Map<Date, ScheduleDate>, onScheduleDateChange: (Date) -> Unit) {
    renderWeek(LocalContext.current, schedule, colorResource(R.color.colorAccent).toArgb(), onScheduleDateChange)
}
