/*
 * Sends a ResendDeliveryNotificationMutation for the delivery held in state. It uses the same
 * LOADING guard as the other actions: it returns early while the status is LOADING and sets
 * LOADING before the request. On success only the status changes, to RESENT_NOTIFICATION. A server
 * error sets a fixed StateError, and a network failure sets the shared network error through
 * setError.
 */
package app.delivery.detail

import app.card.StateError
import app.core4.LiveDataUtils.requireValue
import app.graphql.ResendDeliveryNotificationMutation
import app.models.convert.ErrorStateFactory
import com.mireno.app.R
import com.mireno.app.ui.screens.deliveries.fragments.deliverydetail.DeliveryDetailViewModel
import com.mireno.services.core.responses.EnvoyResponse
import app.apollo.RequestWrapper

internal suspend fun DeliveryDetailViewModel.resendNotification() {
    if(requireValue(state).type == DeliveryDetailStatus.LOADING) return // don't submit new requests if we're getting confirmation of a previous one.

    state.value = requireValue(state).copy(type = DeliveryDetailStatus.LOADING)

    // A state without a delivery throws IllegalStateException here, while the status is already
    // LOADING.
    val deliveryId = requireValue(state).delivery?.id ?: throw IllegalStateException("No delivery set?")
    val result = networkRepository.executeRequest(RequestWrapper(networkRepository.client, ResendDeliveryNotificationMutation(deliveryId)), true)

    when(result){
        is EnvoyResponse.Success -> {
            // copy keeps the delivery, the navigation fields and any error unchanged, and replaces
            // only the status.
            state.value = requireValue(state).copy(type = DeliveryDetailStatus.RESENT_NOTIFICATION)
        }
        is EnvoyResponse.ErrorResponse -> {
            setError(StateError(R.string.load_rooms_continuation_error_2, R.string.resend_notification_suspend_error, R.drawable.view_model_event_collector_state_error))
        }
        is EnvoyResponse.NetworkError -> {
            setError(ErrorStateFactory.networkError(null))
        }
    }
}
