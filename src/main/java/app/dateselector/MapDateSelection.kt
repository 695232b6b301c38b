package app.dateselector

import app.map.filter.ChangeIntervalIntent
import app.maps.filter.MapToolbarIntent
import com.mireno.app.ui.screens.maps.dialog.dateselector.MapDateSelectorDialog
import com.mireno.data.core.models.Interval

/**
 * Shows [interval] on the map the sheet belongs to: the map's filter takes it (the map loads that day's
 * features), the toolbar's date chip names it, and the sheet closes.
 */
fun MapDateSelectorDialog.showOnMap(interval: Interval) {
    filterViewModel.dispatch(ChangeIntervalIntent(interval))
    toolbarViewModel.onAction(MapToolbarIntent.DateSelected(interval))
    dismiss()
}
