/*
 * Deletes the current card's delivery. It refuses to start while a load is running, marks the
 * state loading, logs the tap and sends the delete mutation. The reply becomes a DELETE_DELIVERY
 * state, or an error whose retry reloads the view model.
 */
package app.card.actions

import app.graphql.DeleteDeliveryMutation
import app.card.StateError as CardError
import app.models.convert.ErrorStateFactory
import app.core4.LiveDataUtils
import com.mireno.app.R
import com.mireno.app.ui.screens.home.activities.card.CardViewModel
import com.mireno.services.core.responses.EnvoyResponse

suspend fun deleteDelivery(model: CardViewModel) {
    val currentAction = LiveDataUtils.requireValue(model.getState()).type
    // Returning early while LOADING keeps a second tap from sending a duplicate delete.
    if (currentAction == CardLoadState.LOADING) return

    model.getState().setValue(LiveDataUtils.requireValue(model.getState()).withLoadingState())
    val checkedInCard = LiveDataUtils.requireValue(model.getState()).card
    if (checkedInCard != null) {
        val string = model.context.getString(R.string.delete_delivery_coroutine_string)
        model.trackActionButtonTapped(string, checkedInCard)
        val networkRepository = model.networkRepository
        val response = networkRepository.request(
            networkRepository.client.mutation(DeleteDeliveryMutation(checkedInCard.cardId)), true)

        if (response is EnvoyResponse.Success<*>) {
            model.getState().setValue(LiveDataUtils.requireValue(model.getState()).copy(CardLoadState.DELETE_DELIVERY))
        } else if (response is EnvoyResponse.ErrorResponse<*>) {
            // Both error paths pass a CardClickHandler with index 0 or 1, so retry calls reload
            // either way.
            model.showError(CardError(R.string.load_rooms_continuation_error_2, R.string.load_delivery_detail_suspend_error, R.drawable.location_picker_callback_start_icon_drawable, CardClickHandler(model, 0)))
        } else if (response is EnvoyResponse.NetworkError) {
            model.showError(ErrorStateFactory.networkError(CardClickHandler(model, 1)))
        }
    } else {
        // A missing card throws, leaving the state already set to loading.
        throw IllegalStateException("No card found when attempting to delete delivery.")
    }
}

/** The delete as the view model launches it: `DeleteDeliveryCoroutine(model)()` runs [deleteDelivery]. */
class DeleteDeliveryCoroutine(private val model: CardViewModel) {
    suspend operator fun invoke() = deleteDelivery(model)
}
