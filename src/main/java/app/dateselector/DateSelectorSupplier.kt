package app.dateselector

import android.view.View
import com.mireno.app.R
import com.mireno.app.ui.screens.maps.dialog.dateselector.MapDateSelectorDialog

/**
 * The map date selector's schedule fetch, by [kind]: 6 loaded (the calendar shows the month's days), 7 a
 * server error, 8 a network error, 9 the fetch starting (the progress bar shows).
 */
class DateSelectorSupplier(private val dialog: MapDateSelectorDialog, private val kind: Int) : () -> Unit {

    override fun invoke() {
        when (kind) {
            6 -> dialog.refreshCalendarState()
            7 -> failed(R.string.generic_error_title, R.string.generic_error_message)
            8 -> failed(R.string.generic_network_error, R.string.generic_network_error_message)
            else -> dialog.binding.envoyProgress.visibility = View.VISIBLE
        }
    }

    private fun failed(titleResId: Int, messageResId: Int) {
        dialog.binding.envoyProgress.visibility = View.GONE
        dialog.showErrorDialog(titleResId, messageResId)
    }
}
