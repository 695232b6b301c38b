/*
 * Marks the current card as picked up on the given date, moving the card state through loading to
 * picked-up. A call made while the state is loading returns at once, so repeated taps during a
 * request do nothing. Both error kinds show an error state whose action reloads cards for the same
 * date.
 */
package app.card.actions

import app.core4.requireValue
import app.models.convert.ErrorStateFactory
import app.card.StateError
import com.mireno.app.R
import com.mireno.app.ui.screens.home.activities.card.CardViewModel
import com.mireno.services.core.responses.EnvoyResponse
import java.util.Date

class MarkPickedUpAction(private val viewModel: CardViewModel, private val date: Date) {
    suspend operator fun invoke() = with(viewModel) {
        // This check runs before the state is set to loading below, so a second call made during
        // the request stops here.
        if (getState().requireValue().type == CardLoadState.LOADING) return@with

        getState().value = getState().requireValue().withLoadingState()

        val card = getState().requireValue().card
            ?: throw IllegalStateException("No card found when attempting to mark as picked up.")
        val button = context.getString(R.string.item_delivery_card_button_primary)

        // The tap is recorded with the displayed label text of the primary button, resolved from
        // resources just above.
        trackActionButtonTapped(button, card)

        when (val response = networkRepository.fetchByDate(card.cardId, date)) {
            is EnvoyResponse.Success<*> -> {
                // The state is read again after the suspended request, and only type and
                // pickedUpDate are replaced on that fresh value.
                val currentState = getState().requireValue()
                getState().value = currentState.copy(type = CardLoadState.PICKED_UP, pickedUpDate = date)
            }
            is EnvoyResponse.ErrorResponse<*> -> showError(StateError(
                titleResId = R.string.generic_unexpected_error_title,
                messageResId = R.string.generic_unexpected_error_message,
                iconResId = R.drawable.ic_info,
                action = DateClickListener(viewModel, date)
            ))
            is EnvoyResponse.NetworkError -> showError(ErrorStateFactory.networkError(DateClickListener(viewModel, date)))
        }
    }
}
