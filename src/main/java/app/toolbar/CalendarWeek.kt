/*
 * Draws a one-week strip in Compose. renderWeek walks the seven weekdays, starting from the
 * locale's first day of the week. For each weekday it takes a ScheduleDate from dateMap by
 * matching the day of the week alone, then passes it to renderWeekDay. renderWeekDay draws the
 * short day name with a small dot beneath it. The dot is filled only for schedulable or
 * visible-today dates, and a tap reports the date only when the cell is current or not disabled.
 */
package app.toolbar

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.core4.DateHelpers
import app.core4.isSameDay
import app.models.convert.isSchedulable
import app.models.convert.isVisibleToday
import app.util2.endOfWeek
import app.util2.startOfWeek
import app.util2.toCalendar
import com.mireno.app.R
import com.mireno.app.ui.models.ScheduleDate
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

@Composable
internal fun renderWeekDay(
    context: Context,
    day: Int,
    date: ScheduleDate?,
    color: Int,
    onClick: (Date) -> Unit,
    isCurrent: Boolean,
) {
    val dateValue = date?.date
    // A missing date counts as future, so it never contributes to disabling.
    val isFutureDate = dateValue?.let { DateHelpers.isInFuture(it) } ?: true
    // The current cell is never disabled, even when its date is past.
    var dateDisabled = !isCurrent && date != null && !isFutureDate // false if future date

    // Without a ScheduleDate the dot is transparent.
    val shouldDraw = date?.let { it.isSchedulable() || (it.isVisibleToday == true) } ?: false
    val backgroundColor = if (shouldDraw) Color(color) else colorResource(android.R.color.transparent)
    // day must be a Calendar day-of-week constant from SUNDAY (1) to SATURDAY (7), otherwise this
    // throws.
    val title = when (day) {
        Calendar.MONDAY -> context.getString(R.string.date_shortMonday)
        Calendar.TUESDAY -> context.getString(R.string.date_shortTuesday)
        Calendar.WEDNESDAY -> context.getString(R.string.date_shortWednesday)
        Calendar.THURSDAY -> context.getString(R.string.date_shortThursday)
        Calendar.FRIDAY -> context.getString(R.string.date_shortFriday)
        Calendar.SATURDAY -> context.getString(R.string.date_shortSaturday)
        Calendar.SUNDAY -> context.getString(R.string.date_shortSunday)
        else -> throw IllegalArgumentException("day of the week is invalid: $day")
    }
    // Light grey text is used only when the dot is drawn and the cell is tappable; every other
    // case uses black.
    val textColorId = if (shouldDraw && (isCurrent || !dateDisabled)) R.color.color_themeLightGrey else R.color.color_themeBlack
    val weight = if (isCurrent) FontWeight.Bold else FontWeight.Normal

    Column(
        modifier = Modifier
            .widthIn(10.dp, 50.dp)
            .height(dimensionResource(R.dimen.date_text_width))
            .padding(dimensionResource(R.dimen.spacing_minimum))
            .clickable {
                // Taps on empty or disabled cells are ignored.
                if (date != null && (isCurrent || !dateDisabled)) {
                    onClick.invoke(date.date)
                }
            },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = title,
            color = colorResource(textColorId),
            fontSize = 14.sp,
            fontWeight = weight,
            textAlign = TextAlign.Center,
            )
        Spacer(Modifier.size(dimensionResource(R.dimen.spacing_minimum)))
        Box(
            modifier = Modifier
                .size(dimensionResource(R.dimen.spacing_minimum))
                .clip(CircleShape)
                .background(backgroundColor)
        )
    }
}

@SuppressLint("ResourceAsColor")
@Composable
fun renderWeek(context: Context, dateMap: Map<Date, ScheduleDate>, color: Int, onClick: (Date) -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(R.dimen.spacing_medium_small))
            .background(colorResource(R.color.color_primary_light), RoundedCornerShape(dimensionResource(R.dimen.spacing_default)))
            .padding(horizontal = dimensionResource(R.dimen.spacing_default), vertical = dimensionResource(R.dimen.spacing_default)),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        val locale = Locale.getDefault()
        // The starting weekday depends on the locale, for example SUNDAY (1) in some locales and
        // MONDAY (2) in others.
        var currentDayOfWeek = Calendar.getInstance(TimeZone.getDefault(), locale).firstDayOfWeek
        val today = Date()
        val todayCal = today.toCalendar()
        val startOfWeek = today.startOfWeek()
        val endOfWeek = today.endOfWeek()
        // True when any key falls within the current week, boundaries included; only then can
        // today's cell be marked current.
        val shouldFilterCurrentDays = dateMap.any { (key, _) ->
            isSameDay(startOfWeek, key) || isSameDay(endOfWeek, key) || key.after(startOfWeek) && key.before(endOfWeek)
        }

        var scheduleDate: ScheduleDate?
        var hasDate: Boolean
        repeat(7) {
            // Only today's weekday can be current, and only if the map holds a date in this week.
            hasDate = shouldFilterCurrentDays && todayCal.get(Calendar.DAY_OF_WEEK) == currentDayOfWeek
            // Matching uses the weekday only, so keys from other weeks with the same weekday also
            // match, and whichever the map yields first is used.
            val dayDates = dateMap.filterKeys { it.toCalendar().get(Calendar.DAY_OF_WEEK) == currentDayOfWeek }
            scheduleDate = dayDates.values.toList().firstOrNull()
            renderWeekDay(context, currentDayOfWeek, scheduleDate, color, onClick, hasDate)
            // Wraps from SATURDAY back to SUNDAY: starting at MONDAY gives 2, 3, 4, 5, 6, 7, then
            // 7 % 7 + 1 = 1.
            currentDayOfWeek = (currentDayOfWeek % 7) + 1
        }
    }
}
