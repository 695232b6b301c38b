package app.ui.events

import app.card.StateError
import app.core4.requireValue
import app.delivery.detail.DeliveryDetailStatus
import app.graphql.ResendDeliveryNotificationMutation
import app.models.convert.ErrorStateFactory
import com.mireno.app.R
import com.mireno.app.ui.models.DeliveryItem
import com.mireno.app.ui.screens.deliveries.fragments.deliverydetail.DeliveryDetailViewModel
import com.mireno.services.core.responses.EnvoyResponse
import java.util.Date

/*
 * The delivery detail screen's server actions, run by the event collector (kind 7) for
 * MarkDeliveryAsPickedUpIntent and ResendNotificationIntent.
 */

/**
 * Marks the shown delivery as picked up now. The delivery the server sends back replaces the
 * shown one and counts as modified, so the list reloads when the screen closes.
 */
suspend fun DeliveryDetailViewModel.markPickedUp() {
    val delivery = state.requireValue().delivery
        ?: throw IllegalStateException("No delivery set when marking it as picked up.")
    state.value = state.requireValue().copy(type = DeliveryDetailStatus.LOADING)
    when (val response = networkRepository.fetchByDate(delivery.id, Date())) {
        is EnvoyResponse.Success ->
            showDelivery(DeliveryItem(response.requiredResponse.markDeliveryAsPickedUp.deliveryFragment), true)
        is EnvoyResponse.ErrorResponse -> setError(
            StateError(
                titleResId = R.string.generic_unexpected_error_title,
                messageResId = R.string.generic_unexpected_error_message,
                iconResId = R.drawable.ic_info
            )
        )
        is EnvoyResponse.NetworkError -> setError(ErrorStateFactory.networkError())
    }
}

/** Sends the recipient the delivery's notification again. */
suspend fun DeliveryDetailViewModel.resendNotification() {
    val delivery = state.requireValue().delivery
        ?: throw IllegalStateException("No delivery set when resending its notification.")
    state.value = state.requireValue().copy(type = DeliveryDetailStatus.LOADING)
    val call = networkRepository.client.mutation(ResendDeliveryNotificationMutation(delivery.id))
    when (networkRepository.request(call, true)) {
        is EnvoyResponse.Success ->
            state.value = state.requireValue().copy(type = DeliveryDetailStatus.RESENT_NOTIFICATION)
        is EnvoyResponse.ErrorResponse -> setError(
            StateError(
                titleResId = R.string.generic_unexpected_error_title,
                messageResId = R.string.item_delivery_card_resend_notification_error,
                iconResId = R.drawable.ic_info
            )
        )
        is EnvoyResponse.NetworkError -> setError(ErrorStateFactory.networkError())
    }
}
