package app.core

import com.mireno.app.ui.screens.maps.dialog.dateselector.MapDateSelectorDialog
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener

/**
 * The map date selector's month arrows ([kind] 7): the month shown gets its schedule, fetched unless both its
 * ends are cached already.
 */
class MonthChangeListener(private val dialog: MapDateSelectorDialog, val kind: Int) : OnMonthChangedListener {

    override fun onMonthChanged(widget: MaterialCalendarView, date: CalendarDay) {
        dialog.refreshSchedule(date.date, false)
    }
}
