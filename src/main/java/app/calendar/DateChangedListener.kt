package app.calendar

import android.view.View
import app.core4.startOfDay
import app.dateselector.showOnMap
import com.mireno.app.ui.screens.maps.dialog.dateselector.MapDateSelectorDialog
import com.mireno.data.core.models.Interval
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener
import java.util.Date

/**
 * The map date selector's calendar ([kind] 2): a picked day gets its working hours as the time range's
 * defaults; where the sheet shows no confirm button (no time range), the day goes to the map at once.
 * A tap on the selected day keeps it selected. [openedDate] is the day the sheet opened on.
 */
class DateChangedListener(val kind: Int, val openedDate: Date, private val dialog: MapDateSelectorDialog) :
    OnDateSelectedListener {

    override fun onDateSelected(widget: MaterialCalendarView, date: CalendarDay, selected: Boolean) {
        if (!selected) {
            widget.setDateSelected(date, true)
            return
        }
        val day = startOfDay(date.date)
        dialog.updateIntervalForDate(day)
        if (dialog.binding.confrimationButtonWrapper.visibility != View.VISIBLE) {
            dialog.showOnMap(Interval(date = day))
        }
    }
}
