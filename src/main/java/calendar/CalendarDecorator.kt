package calendar

import android.graphics.Color
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.text.style.ForegroundColorSpan
import com.mireno.app.ui.views.CalendarView
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade

/**
 * The schedule calendar's state decorators. [mode] 0 colours the days that can be picked
 * (active) in the user's primary colour, 1 draws the picked days as a filled circle in that colour
 * with white text, 2 disables the days that are unavailable.
 */
class CalendarDecorator(private val calendarView: CalendarView, private val mode: Int) : DayViewDecorator {

    override fun shouldDecorate(day: CalendarDay?): Boolean = when (mode) {
        0 -> CalendarView.isActiveDate(calendarView, day)
        1 -> CalendarView.isSelectedDate(calendarView, day)
        else -> calendarView.isUnavailable(day)
    }

    override fun decorate(view: DayViewFacade) {
        when (mode) {
            0 -> view.addSpan(ForegroundColorSpan(calendarView.userManager.getPrimaryColor()))
            1 -> {
                view.setBackgroundDrawable(
                    ShapeDrawable(OvalShape()).apply { paint.color = calendarView.userManager.getPrimaryColor() }
                )
                view.addSpan(ForegroundColorSpan(Color.WHITE))
            }
            else -> view.setDaysDisabled(true)
        }
    }
}
