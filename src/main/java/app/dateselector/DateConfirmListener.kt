package app.dateselector

import android.view.View
import app.core4.startOfDay
import com.mireno.app.ui.screens.maps.dialog.dateselector.MapDateSelectorDialog
import com.mireno.data.core.models.Interval

/**
 * The map date selector's confirm button: the picked day goes to the map, as the whole day while the
 * full-day switch is on (or hidden), else as the time range chosen below it.
 */
class DateConfirmListener(private val dialog: MapDateSelectorDialog) : View.OnClickListener {

    override fun onClick(v: View) {
        val binding = dialog.binding
        val day = binding.calendarView.selectedDate?.date?.let { startOfDay(it) } ?: return
        val fullDay = binding.collapseSheetSwitch.visibility != View.VISIBLE || binding.collapseSheetSwitch.isChecked
        dialog.showOnMap(if (fullDay) Interval(date = day) else binding.timeRangeView.selectedInterval)
    }
}
