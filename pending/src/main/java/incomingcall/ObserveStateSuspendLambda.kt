package incomingcall

import app.ui.events.ViewModelEventCollector
import com.mireno.app.ui.screens.call.activities.incomingcall.IncomingCallViewModel
import flow.FlowUtils

suspend fun observeState(vm: IncomingCallViewModel) {
    val intentChannel = vm.intent
    // Suspends while collecting, handing each intent sent to vm.intent to the collector.
    FlowUtils.asFlow(intentChannel).collect(ViewModelEventCollector(vm, 8))
}
