package calendar

import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade

/**
 * The calendar's base day decorator: it leaves every day as the view draws it. The schedule
 * calendar holds one but lists only its state decorators (see CalendarView.updateAdapterItems).
 */
class DayDecorator : DayViewDecorator {
    override fun shouldDecorate(day: CalendarDay?): Boolean = false

    override fun decorate(view: DayViewFacade) = Unit
}
