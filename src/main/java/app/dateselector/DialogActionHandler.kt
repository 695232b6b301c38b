package app.dateselector

import app.core4.firstOfMonth
import app.listeners.TimeRangeState
import com.mireno.app.ui.screens.maps.dialog.dateselector.MapDateSelectorDialog

/**
 * The map date selector's callbacks, by [kind]: 0 the error snackbar's retry (the month shown is fetched
 * again), 1 a time range picked in the time-range picker (the time range shows it).
 */
class DialogActionHandler(private val dialog: MapDateSelectorDialog, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        if (kind == 0) {
            dialog.refreshSchedule(firstOfMonth(dialog.binding.calendarView.currentDate.date), true)
        } else {
            val timeRangeView = dialog.binding.timeRangeView
            timeRangeView.selectedInterval = (value as TimeRangeState).selectedInterval
            timeRangeView.updateLabel()
        }
    }
}
