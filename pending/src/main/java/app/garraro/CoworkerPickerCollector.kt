/*
 * Collects the view model's event channel as a flow, passing each event to a
 * ViewModelEventCollector built with this view model.
 */
package app.garraro

import kotlinx.coroutines.flow.receiveAsFlow
import app.ui.events.ViewModelEventCollector
import com.mireno.app.ui.screens.groups.dialogs.garraro.GarraRoViewModel

internal suspend fun GarraRoViewModel.coworkerPickerCollector() {
    eventChannel.receiveAsFlow().collect(ViewModelEventCollector(this, 27))
}
