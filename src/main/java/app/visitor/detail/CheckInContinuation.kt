package app.visitor.detail

import com.mireno.app.ui.screens.visitor.fragments.brarolix.BraroLixViewModel
import com.mireno.services.core.responses.EnvoyResponse
import app.models.convert.ErrorStateFactory
import app.card.StateError
import app.core4.LiveDataUtils
import java.util.Date

/**
 * Starts a sign-in request unless one is already running. The state must already hold a value,
 * because requireValue is read before anything else.
 */
suspend fun checkIn(braroLixViewModel: BraroLixViewModel) {
    // A second tap while the state is LOADING returns here, before any analytics event or network
    // call is sent.
    if (LiveDataUtils.requireValue(braroLixViewModel.state).type == RequestType.LOADING) {
        return
    }
    // LOADING is set before the suspending call, so the guard above holds for the whole request.
    braroLixViewModel.state.value = LiveDataUtils.requireValue(braroLixViewModel.state).toLoading()
    val id = braroLixViewModel.visitor.id
    val id2 = braroLixViewModel.visitor.id
    val presigned = braroLixViewModel.visitor.isPresigned
    val dateStr = Date().toString()
    val string = braroLixViewModel.visitor.dateArrivalTime.toString()
    val locationId = braroLixViewModel.visitor.locationId
    val flowId = braroLixViewModel.visitor.flowId
    braroLixViewModel.analytics.trackSignInButtonTapped(id, presigned, id2, locationId, string, dateStr, flowId, false)
    val id3 = braroLixViewModel.visitor.id
    val withOptionalRef = braroLixViewModel.networkRepository.searchWithOptionalRef(id3)
    // Only a success moves the state to FINISH. Error and network responses go through showError.
    // A response matching none of these branches leaves the state as set above.
    if (withOptionalRef is EnvoyResponse.Success) {
        braroLixViewModel.state.value = LiveDataUtils.requireValue(braroLixViewModel.state).copy(RequestType.FINISH)
    } else if (withOptionalRef is EnvoyResponse.ErrorResponse) {
        braroLixViewModel.showError(StateError(2132017908, 2132017792))
    } else if (withOptionalRef is EnvoyResponse.NetworkError) {
        braroLixViewModel.showError(ErrorStateFactory.networkError(null))
    }
}
