/*
 * Collects the flow built from the view model's current events value, passing each item to a
 * ViewModelEventCollector tagged 11.
 */
package app.bridera

import app.ui.events.ViewModelEventCollector
import com.mireno.app.ui.screens.call.dialogs.callassistanceend.CallAssistanceEndViewModel
import flow.FlowUtils

@Suppress("unused")
class CallAssistanceEndStateCollector(private val viewModel: CallAssistanceEndViewModel) {

    suspend fun collect() {
        FlowUtils.flow(viewModel.events.value).collect(ViewModelEventCollector(viewModel, 11))
    }
}
