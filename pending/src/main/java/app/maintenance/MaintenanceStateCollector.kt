/*
 * Turns the view model's current event channel into a flow and hands every item to a
 * ViewModelEventHandler built with the model and 18.
 */
package app.maintenance

import com.mireno.app.ui.screens.maintenance.MaintenanceViewModel
import app.home.passview.ViewModelEventHandler
import kotlinx.coroutines.flow.consumeAsFlow

class MaintenanceStateCollector(private val model: MaintenanceViewModel)  {

    suspend fun collectEvents() {
        model.eventFlow.value.consumeAsFlow()
            .collect(ViewModelEventHandler(model, 18))
    }
}
