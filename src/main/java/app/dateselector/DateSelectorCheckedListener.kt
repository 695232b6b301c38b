package app.dateselector

import android.view.View
import android.widget.CompoundButton
import com.mireno.app.ui.screens.maps.dialog.dateselector.MapDateSelectorDialog

/**
 * The map date selector's full-day switch ([kind] 0): off shows the time range and its label, on hides them.
 */
class DateSelectorCheckedListener(private val dialog: MapDateSelectorDialog, val kind: Int) :
    CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val visibility = if (isChecked) View.GONE else View.VISIBLE
        dialog.binding.objectI.visibility = visibility
        dialog.binding.timeRangeView.visibility = visibility
    }
}
