/*
 * Drains the view model's event channel, passing each event to ViewModelEventHandler with id 15,
 * and suspends until the channel closes or the caller is cancelled.
 */
package app.locationpicker

import app.home.passview.ViewModelEventHandler
import com.mireno.app.ui.screens.locationpicker.LocationPickerViewModel
import kotlinx.coroutines.flow.receiveAsFlow

internal suspend fun LocationPickerViewModel.collectLocationPickerState() {
    events
        .value
        .receiveAsFlow()
        .collect(ViewModelEventHandler(this, 15))
}
