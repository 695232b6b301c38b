/*
 * Turns the view model's event holder into a flow and collects it into a ViewModelEventCollector
 * created with type 7, suspending while collection runs.
 */
package melvarex

import com.mireno.app.ui.screens.onboarding.fragments.melvarex.MelvaRexViewModel
import app.ui.events.ViewModelEventCollector
import flow.FlowUtils

class LocationListCollector(
    private val viewModel: MelvaRexViewModel
) {

    suspend fun collect() {
        FlowUtils.toFlow(viewModel.eventData.value)
            .collect(ViewModelEventCollector(viewModel, 7))
    }
}
