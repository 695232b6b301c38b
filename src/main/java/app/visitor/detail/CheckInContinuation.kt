/*
 * Runs the check-in request for the view model's visitor. It does nothing while the state is
 * LOADING; otherwise it marks the state as loading, records a sign-in tap in analytics and calls
 * searchWithOptionalRef with the visitor ID. Success copies the state with RequestType.FINISH, and
 * an error response or a network error goes to showError with a matching error state.
 */
package app.visitor.detail

import com.mireno.app.R
import com.mireno.app.ui.screens.visitor.fragments.brarolix.VisitorDetailViewModel
import com.mireno.services.core.responses.EnvoyResponse
import app.models.convert.ErrorStateFactory
import app.card.StateError
import app.core4.LiveDataUtils
import java.util.Date

suspend fun checkIn(viewModel: VisitorDetailViewModel) {
    // Returning while LOADING keeps a second call from sending a duplicate request.
    if (LiveDataUtils.requireValue(viewModel.state).type == RequestType.LOADING) {
        return
    }
    viewModel.state.value = LiveDataUtils.requireValue(viewModel.state).toLoading()
    val id = viewModel.visitor.id
    val id2 = viewModel.visitor.id
    val presigned = viewModel.visitor.isPresigned
    // The current time is sent as text next to the arrival time, so analytics gets both.
    val dateStr = Date().toString()
    val string = viewModel.visitor.dateArrivalTime.toString()
    val locationId = viewModel.visitor.locationId
    val flowId = viewModel.visitor.flowId
    viewModel.analytics.trackSignInButtonTapped(id, presigned, id2, locationId, string, dateStr, flowId, false)
    val id3 = viewModel.visitor.id
    val withOptionalRef = viewModel.networkRepository.searchWithOptionalRef(id3)
    if (withOptionalRef is EnvoyResponse.Success) {
        viewModel.state.value = LiveDataUtils.requireValue(viewModel.state).copy(RequestType.FINISH)
    } else if (withOptionalRef is EnvoyResponse.ErrorResponse) {
        viewModel.showError(StateError(R.string.load_rooms_continuation_error_2, R.string.check_in_continuation_error))
    } else if (withOptionalRef is EnvoyResponse.NetworkError) {
        viewModel.showError(ErrorStateFactory.networkError(null))
    }
}
