/*
 * Runs the check-out request in the same guarded order as check-in: skip while LOADING, set
 * loading, log analytics, then call fetchWithDate with the visitor ID, one timestamp and the
 * signed-in user's full name. The state is finished on success, and an error is shown otherwise.
 */
package app.visitor.detail

import app.util2.AnalyticsHelpers
import com.mireno.app.R
import com.mireno.app.ui.screens.visitor.fragments.brarolix.VisitorDetailViewModel
import com.mireno.services.core.responses.EnvoyResponse
import app.models.convert.ErrorStateFactory
import app.card.StateError
import app.core4.LiveDataUtils
import java.util.Date

suspend fun checkOut(viewModel: VisitorDetailViewModel) {
    if (LiveDataUtils.requireValue(viewModel.state).type == RequestType.LOADING) {
        return
    }
    viewModel.state.value = LiveDataUtils.requireValue(viewModel.state).toLoading()
    // One Date serves both the analytics event and the request, so both carry the same time.
    val date = Date()
    // A null locationId is logged as an empty string.
    AnalyticsHelpers.logStringEvent(viewModel.analytics, viewModel.visitor.id, viewModel.visitor.id, viewModel.visitor.locationId.orEmpty(), viewModel.visitor.dateArrivalTime.toString(), date.toString())
    val id = viewModel.visitor.id
    val fullName = viewModel.userManager.requireUser().fullName
    val withDate = viewModel.networkRepository.fetchWithDate(id, date, fullName)
    if (withDate is EnvoyResponse.Success) {
        viewModel.state.value = LiveDataUtils.requireValue(viewModel.state).copy(RequestType.FINISH)
    } else if (withDate is EnvoyResponse.ErrorResponse) {
        viewModel.showError(StateError(R.string.load_rooms_continuation_error_2, R.string.check_out_continuation_error))
    } else if (withDate is EnvoyResponse.NetworkError) {
        viewModel.showError(ErrorStateFactory.networkError(null))
    }
}
