/*
 * Marks the delivery held in state as picked up at the given date through
 * networkRepository.fetchByDate. It uses the same LOADING guard as the other actions: it returns
 * early while the status is LOADING and sets LOADING before the request. On success the delivery
 * returned by the server is passed to showDelivery with true. Failures go to setError, as a fixed
 * StateError for server errors or the shared network error.
 */
package app.delivery.detail

import app.card.StateError
import app.core4.LiveDataUtils.requireValue
import app.models.convert.ErrorStateFactory
import com.mireno.app.R
import com.mireno.app.ui.models.DeliveryItem
import com.mireno.app.ui.screens.deliveries.fragments.deliverydetail.DeliveryDetailViewModel
import com.mireno.services.core.responses.EnvoyResponse
import java.util.Date

internal suspend fun DeliveryDetailViewModel.markPickedUp(date: Date) {
    if(requireValue(state).type == DeliveryDetailStatus.LOADING) return

    state.value = requireValue(state).copy(type = DeliveryDetailStatus.LOADING)

    val deliveryId = requireValue(state).delivery?.id ?: throw IllegalStateException("No delivery set?")
    val result = networkRepository.fetchByDate(
        deliveryId,
        date
    )

    when(result){
        is EnvoyResponse.Success -> {
            // The delivery fragment from the response is wrapped in a new DeliveryItem, so the
            // screen shows the server's copy rather than an edit made locally.
            showDelivery(DeliveryItem(result.requiredResponse.markDeliveryAsPickedUp.deliveryFragment), true)
        }
        is EnvoyResponse.ErrorResponse -> {
            setError(StateError(R.string.load_rooms_continuation_error_2, R.string.mark_picked_up_suspend_error, R.drawable.view_model_event_collector_state_error))
        }
        is EnvoyResponse.NetworkError -> {
            setError(ErrorStateFactory.networkError(null))
        }
    }
}
