/*
 * Styles days of a MaterialCalendarView calendar according to a mode number fixed at construction.
 * The library asks shouldDecorate for each day, and decorate is applied to every day that returns
 * true. shouldDecorate picks the days using the CalendarView's past, unavailable, scheduled and
 * today checks. decorate then adds that mode's colour, strikethrough or disabling. Modes 0 to 4
 * each have their own rule, and any other value bolds today.
 */
package app.toolbar

import android.graphics.Color
import android.graphics.Typeface
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import app.account.SessionManager2
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade
import app.core4.DateHelpers
import android.text.style.ForegroundColorSpan as ColorTextSpan
import com.mireno.app.R
import com.mireno.app.ui.views.CalendarView
import java.util.Calendar

class CalendarDayDecorator(private val calendarView: CalendarView, private val mode: Int) : DayViewDecorator {
    override fun decorate(builder: DayViewFacade) {
        when (mode) {
            0 -> {
                // Past days are disabled, dimmed and struck through, but only when past selection
                // is off (see shouldDecorate).
                builder.setDaysDisabled(true)
                builder.addSpan(ForegroundColorSpan(Color.GRAY))
                builder.addSpan(StrikethroughSpan())
            }
            1 -> {
                // Mode 1 colours days of later months.
                builder.addSpan(ForegroundColorSpan(calendarView.resources.getColor(R.color.color_themeBlack_2)))
            }
            2 -> {
                // Mode 2 greys past or unavailable days.
                builder.addSpan(ForegroundColorSpan(calendarView.resources.getColor(R.color.color_themeGrey)))
            }
            3 -> {
                builder.addSpan(ColorTextSpan(Color.GRAY))
            }
            4 -> {
                // The cast requires userManager to be a SessionManager2, otherwise it throws
                // ClassCastException.
                builder.addSpan(ColorTextSpan((calendarView.userManager as SessionManager2).getSecondaryColor()))
            }
            else -> builder.addSpan(StyleSpan(Typeface.BOLD))
        }
    }

    override fun shouldDecorate(day: CalendarDay?): Boolean {
        return when (mode) {
            // When past selection is allowed, mode 0 decorates nothing.
            0 -> if (!calendarView.allowPastDateSelection) calendarView.isPastDate(day) else false
            1 -> {
                // Days in a later month than the calendar's current date
                val currentMonth = DateHelpers.toCalendar(calendarView.currentDate.date)
                    .let { it.get(Calendar.YEAR) * 12 + it.get(Calendar.MONTH) }
                val dayDate = day?.date
                // A null day or null date is never decorated.
                dayDate != null && DateHelpers.toCalendar(dayDate)
                    .let { it.get(Calendar.YEAR) * 12 + it.get(Calendar.MONTH) } > currentMonth
            }
            // This check does not depend on allowPastDateSelection, unlike modes 0 and 3.
            2 -> calendarView.isPastDate(day) || calendarView.isUnavailable(day)
            // Today is excluded so it keeps its own styling even when it is scheduled.
            3 -> !calendarView.allowPastDateSelection && calendarView.isScheduled(day) &&
                calendarView.isPastDate(day) && !calendarView.isToday(day)
            4 -> calendarView.isScheduled(day)
            else -> calendarView.isToday(day)
        }
    }
}
