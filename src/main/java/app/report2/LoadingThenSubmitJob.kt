package app.report2

import app.core4.requireValue
import com.mireno.app.ui.screens.report.fragments.reportissue.ReportIssueViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * Shows the loading state, then runs SubmitTicketJob in the view model's context.
 */
class LoadingThenSubmitJob(private val viewModel: ReportIssueViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Show loading state first
        val currentState = viewModel.state.requireValue()
        // postValue takes effect later on the main thread, so the loading state may show after
        // submission has started.
        viewModel.state.postValue(currentState.copy(type = ReportIssueType.LOADING, isLoading = true))
        // Runs on the view model's main dispatcher and suspends until submission ends.
        withContext(viewModel.mainDispatcher, SubmitTicketJob(viewModel))
    }

}
