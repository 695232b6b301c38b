package app.desk.sheet

import com.mireno.app.ui.screens.maps.dialog.desk.DeskSheetViewModel

/**
 * Sends intent to the desk sheet view model's input channel.
 */
suspend fun sendDeskIntent(deskSheetViewModel: DeskSheetViewModel, intent: DeskIntent) {
    // The intent goes to whichever channel the live data holds when this runs.
    deskSheetViewModel.secondaryLiveData.send(intent)
}
