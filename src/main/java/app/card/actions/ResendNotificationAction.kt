/*
 * Asks the server to resend the delivery notification for the current card, sending a GraphQL
 * mutation through the repository's generic request. Like the pick-up action, it ignores calls
 * while loading and sets the loading state first. It then records a tap with the secondary
 * button's label and, on success, switches the state type to resent-notification. Both error kinds
 * offer refresh as their action.
 */
package app.card.actions

import app.core4.requireValue
import app.graphql.ResendDeliveryNotificationMutation
import app.models.convert.ErrorStateFactory
import app.card.StateError
import com.mireno.app.R
import com.mireno.app.ui.screens.home.activities.card.CardViewModel
import com.mireno.services.core.responses.EnvoyResponse

class ResendNotificationAction(private val viewModel: CardViewModel) {
    suspend operator fun invoke() = with(viewModel) {
        if (getState().requireValue().type == CardLoadState.LOADING) return@with

        getState().value = getState().requireValue().withLoadingState()

        val card = getState().requireValue().card
            ?: throw IllegalStateException("No card found when attempting to resend delivery notification.")
        // The label is resolved from resources so the tap is tracked under the text the user saw.
        val button = context.getString(R.string.item_delivery_hold_card_button_secondary)

        trackActionButtonTapped(button, card)

        when (val response = networkRepository.request(
            networkRepository.client.mutation(ResendDeliveryNotificationMutation(card.cardId)),
            true
        )) {
            is EnvoyResponse.Success<*> -> {
                // The state is read again after the request returns, so only the type changes and
                // any other fields set meanwhile are kept.
                val currentState = getState().requireValue()
                getState().value = currentState.copy(type = CardLoadState.RESENT_NOTIFICATION)
            }
            is EnvoyResponse.ErrorResponse<*> -> showError(StateError(
                titleResId = R.string.generic_unexpected_error_title,
                messageResId = R.string.item_delivery_card_resend_notification_error,
                iconResId = R.drawable.ic_info,
                action = { refresh() }
            ))
            is EnvoyResponse.NetworkError -> showError(ErrorStateFactory.networkError { refresh() })
        }
    }
}
