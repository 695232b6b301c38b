/*
 * Turns the view model's event channel into a flow and passes each received intent to a
 * ViewModelEventCollector, suspending until collection ends.
 */
package app.maps.visitorsheet

import app.ui.events.ViewModelEventCollector
import com.mireno.app.ui.screens.maps.dialog.visitor.VisitorAreaSheetViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

class ObserveStateCoroutine(val model: VisitorAreaSheetViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Collects the intents queued in the view model's event channel
        val events: Flow<VisitorAreaIntent> = model.eventState.value.receiveAsFlow()
        // receiveAsFlow gives each intent to only one collector, so a second running copy would
        // split intents between the two.
        events.collect(ViewModelEventCollector(model, 15))
    }

}
