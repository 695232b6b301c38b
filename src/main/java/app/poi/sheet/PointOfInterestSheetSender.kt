/*
 * Holds one intent and its target view model, and passes that intent to the view model's
 * sheetState through a suspending send.
 */
package app.poi.sheet

import com.mireno.app.ui.screens.maps.dialog.pointofinterest.PointOfInterestSheetViewModel

/**
 * Sends a [PointOfInterestSheetIntent] to a [PointOfInterestSheetViewModel].
 */
class PointOfInterestSheetSender(
    private val viewModel: PointOfInterestSheetViewModel,
    private val event: PointOfInterestSheetIntent
) {
    suspend fun send() {
        viewModel.sheetState.send(event)
    }
}
