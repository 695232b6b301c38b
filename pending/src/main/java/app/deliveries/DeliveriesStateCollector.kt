package app.deliveries

import flow.FlowUtils
import app.zalrero.ViewModelEventCollector
import com.mireno.app.ui.screens.deliveries.DeliveriesViewModel

internal class DeliveriesStateCollector(
    private val model: DeliveriesViewModel
) {
    suspend fun collectState() {
        // eventLiveData's value is read once, when collection starts.
        val flow = FlowUtils.toFlow(model.eventLiveData.value)
        flow.collect(ViewModelEventCollector(model, 23))
    }
}
