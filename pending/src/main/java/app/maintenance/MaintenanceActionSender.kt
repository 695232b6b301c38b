/*
 * Sends the stored action into the channel currently held by the view model's event flow.
 */
package app.maintenance

import com.mireno.app.ui.screens.maintenance.MaintenanceViewModel

class MaintenanceActionSender(private val model: MaintenanceViewModel, private val action: MaintenanceAction) {

    suspend fun sendAction() {
        model.eventFlow.value.send(action)
    }
}
