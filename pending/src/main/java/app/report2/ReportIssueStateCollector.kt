/*
 * Suspends while draining the view model's event channel, handing each event to a
 * ViewModelEventCollector.
 */
package app.report2

import app.ui.events.ViewModelEventCollector
import com.mireno.app.ui.screens.report.fragments.reportissue.ReportIssueViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Collects the view model's event channel.
 */
class ReportIssueStateCollector(private val viewModel: ReportIssueViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // receiveAsFlow removes each event as it is read, so an event reaches only one collector.
        // Collection lasts until the channel closes or the coroutine is cancelled.
        viewModel.eventsLazy.value.receiveAsFlow()
            .collect(ViewModelEventCollector(viewModel, 25))
    }

}
