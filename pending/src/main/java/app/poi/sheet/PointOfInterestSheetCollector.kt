/*
 * Collects the flow built from the view model's current sheetState value, passing each item to a
 * ViewModelEventCollector tagged 12.
 */
package app.poi.sheet

import app.ui.events.ViewModelEventCollector
import com.mireno.app.ui.screens.maps.dialog.pointofinterest.PointOfInterestSheetViewModel
import flow.FlowUtils

@Suppress("unused")
class PointOfInterestSheetCollector(private val viewModel: PointOfInterestSheetViewModel) {

    suspend fun collect() {
        FlowUtils.flow(viewModel.sheetState.value).collect(ViewModelEventCollector(viewModel, 12))
    }
}
