/*
 * Coroutine body that puts one intent into the view model's event channel, suspending while the
 * channel has no room.
 */
package app.report2

import com.mireno.app.ui.screens.report.fragments.reportissue.ReportIssueViewModel
import kotlinx.coroutines.CoroutineScope

class SendEventJob(private val viewModel: ReportIssueViewModel, private val item: ReportIssueIntent) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.eventsLazy.value.send(item)
    }

}
