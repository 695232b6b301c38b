/*
 * Sends a DeleteDeliveryMutation for the delivery held in state. On success the state moves to
 * navigation toward the deliveries list and records the affected delivery id. Calls are serialised
 * by the status: a call returns early while the status is LOADING, and the status is set to
 * LOADING before the request suspends. A server error is reported through setError with a fixed
 * StateError, and a network failure with the shared network error.
 */
package app.delivery.detail

import app.card.StateError
import app.core4.LiveDataUtils.requireValue
import app.deliveries.DeliveryDetailAction
import app.graphql.DeleteDeliveryMutation
import app.models.convert.ErrorStateFactory
import com.mireno.app.R
import com.mireno.app.ui.screens.deliveries.fragments.deliverydetail.DeliveryDetailViewModel
import com.mireno.services.core.responses.EnvoyResponse
import app.apollo.RequestWrapper

internal suspend fun DeliveryDetailViewModel.loadDeliveryDetail() {
    if(requireValue(state).type == DeliveryDetailStatus.LOADING) return // don't submit new requests if we're getting confirmation of a previous one.

    // Setting LOADING before the suspending request makes any call that arrives meanwhile stop at
    // the guard above.
    state.value = requireValue(state).copy(type = DeliveryDetailStatus.LOADING)

    // A state with no delivery throws IllegalStateException here, after the status has already
    // become LOADING.
    val deliveryId = requireValue(state).delivery?.id ?: throw IllegalStateException("No delivery set?")
    val result = networkRepository.executeRequest(RequestWrapper(networkRepository.client, DeleteDeliveryMutation(deliveryId)), true)

    when(result){
        is EnvoyResponse.Success -> {
            // The id is read from the state again after the request returns, so a missing delivery
            // at this point also throws.
            state.value = requireValue(state).navigateTo(DeliveryDetailAction.DELIVERIES_LIST, newModifiedDeliveryId = requireValue(state).delivery?.id ?: throw IllegalStateException("No delivery set?"))
        }
        is EnvoyResponse.ErrorResponse -> {
            setError(StateError(R.string.load_rooms_continuation_error_2, R.string.load_delivery_detail_suspend_error, R.drawable.location_picker_callback_start_icon_drawable))
        }
        is EnvoyResponse.NetworkError -> {
            setError(ErrorStateFactory.networkError(null))
        }
    }
}
