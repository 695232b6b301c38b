/*
 * Removes one card after the server accepts fetchByDate for the given id and date, then publishes
 * REMOVE_CARD with the removed position as selectedCardIndex. A server error shows a no-card error
 * and reloads the cards. A network error shows a network error whose action retries through
 * rescheduleVisit with the same arguments.
 */
package app.home.signin

import app.card.StateError
import app.core4.requireValue
import app.models.convert.ErrorStateFactory
import com.mireno.app.R
import com.mireno.app.ui.screens.home.components.cards.OfficeCardComponentViewModel
import com.mireno.services.core.responses.EnvoyResponse
import java.util.Date

internal suspend fun OfficeCardComponentViewModel.removeOfficeCard(
    id: String,
    reservationSummonId: Date,
    cardPosition: Int,
) {
    when (val response = networkRepository.fetchByDate(id, reservationSummonId)) {
        is EnvoyResponse.Success -> {
            when {
                // The guard checks cardPosition, which is the position that gets removed.
                cardPosition < uiStateLiveData.requireValue().cardList.size -> {
                    // removeAt mutates the list held by the current state before copy, so the new
                    // state shares the shortened list. An out-of-range position skips removal but
                    // still emits REMOVE_CARD with that index.
                    uiStateLiveData.requireValue().cardList
                        .removeAt(cardPosition)
                }
            }
            uiStateLiveData.value = uiStateLiveData.requireValue().copy(
                type = ComponentType.REMOVE_CARD,
                selectedCardIndex = cardPosition,
            )
        }

        is EnvoyResponse.ErrorResponse -> {
            showError(
                StateError(
                    R.string.error_home_no_card_title,
                    R.string.error_home_no_card_message,
                    R.drawable.ic_warning,
                )
            )
            refreshCards(true)
        }

        is EnvoyResponse.NetworkError -> {
            showError(
                ErrorStateFactory.networkError(
                    action = { rescheduleVisit(cardPosition, id, reservationSummonId) }
                )
            )
        }
    }
}
