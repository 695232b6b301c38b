package com.mireno.app.ui.screens.home.dialogs.employee

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.core4.isToday
import app.core4.startOfDay
import app.util2.startOfWeek
import com.mireno.app.ui.models.ScheduleDate
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The coworker's week on the employee sheet: the seven days of the week of the schedule's first
 * day (this week when the schedule is empty), each with its weekday and day of month; a day the
 * coworker has a reservation on is bold, today is marked with a dot. Tapping a day hands its date
 * to [onScheduleDateChange].
 */
@Composable
fun WeeklyCalendar(schedule: Map<Date, ScheduleDate>, onScheduleDateChange: (Date) -> Unit) {
    val weekStart = startOfDay((schedule.keys.minOrNull() ?: Date()).startOfWeek())
    val booked = schedule.filterValues { it.reservations.isNotEmpty() }.keys.map { startOfDay(it) }.toSet()
    val weekday = SimpleDateFormat("EEE", Locale.getDefault())
    val dayOfMonth = SimpleDateFormat("d", Locale.getDefault())
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        for (offset in 0 until 7) {
            val day = Calendar.getInstance().apply {
                time = weekStart
                add(Calendar.DAY_OF_YEAR, offset)
            }.time
            val weight = if (day in booked) FontWeight.Bold else FontWeight.Normal
            Column(
                modifier = Modifier.clickable { onScheduleDateChange(day) }.padding(4.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(text = weekday.format(day), fontWeight = weight)
                Text(text = dayOfMonth.format(day), fontWeight = weight)
                if (day.isToday()) Text(text = "\u2022")
            }
        }
    }
}
