package app.visitor.detail

import app.util2.AnalyticsHelpers
import com.mireno.app.ui.screens.visitor.fragments.brarolix.BraroLixViewModel
import com.mireno.services.core.responses.EnvoyResponse
import app.models.convert.ErrorStateFactory
import app.card.StateError
import app.core4.LiveDataUtils
import java.util.Date

/**
 * Uses the same guard as sign-in: while the state type is LOADING, this returns before logging or
 * any request.
 */
suspend fun checkOut(braroLixViewModel: BraroLixViewModel) {
    if (LiveDataUtils.requireValue(braroLixViewModel.state).type == RequestType.LOADING) {
        return
    }
    braroLixViewModel.state.value = LiveDataUtils.requireValue(braroLixViewModel.state).toLoading()
    // One Date instance is shared by the analytics event and the request, so both carry the same
    // sign-out time.
    val date = Date()
    AnalyticsHelpers.logStringEvent(braroLixViewModel.analytics, braroLixViewModel.visitor.id, braroLixViewModel.visitor.id, braroLixViewModel.visitor.locationId.orEmpty(), braroLixViewModel.visitor.dateArrivalTime.toString(), date.toString())
    val id = braroLixViewModel.visitor.id
    val fullName = braroLixViewModel.userManager.requireUser().fullName
    val withDate = braroLixViewModel.networkRepository.fetchWithDate(id, date, fullName)
    // Only a success moves the state to FINISH. An error response and a network failure each show
    // their own error state.
    if (withDate is EnvoyResponse.Success) {
        braroLixViewModel.state.value = LiveDataUtils.requireValue(braroLixViewModel.state).copy(RequestType.FINISH)
    } else if (withDate is EnvoyResponse.ErrorResponse) {
        braroLixViewModel.showError(StateError(2132017908, 2132017793))
    } else if (withDate is EnvoyResponse.NetworkError) {
        braroLixViewModel.showError(ErrorStateFactory.networkError(null))
    }
}
