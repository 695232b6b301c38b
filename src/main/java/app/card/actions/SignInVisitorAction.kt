/*
 * Signs in the visitor of the current invite card. It ignores calls while loading, sets the
 * loading state, logs the tap and then looks up sign-in invites for the visitor. On success it
 * logs a touchless entry and moves the state to sign-in-visitor. An error response picks its
 * message by HTTP status, and a network error shows the shared network-error state with no action.
 */
package app.card.actions

import app.core4.requireValue
import app.models.convert.ErrorStateFactory
import app.card.InviteCard
import app.graphql.SignInInvite
import app.card.StateError
import com.mireno.app.R
import com.mireno.app.ui.screens.home.activities.card.CardViewModel
import com.mireno.services.core.responses.EnvoyResponse
import java.util.Date

class SignInVisitorAction(private val viewModel: CardViewModel) {
    suspend operator fun invoke() = with(viewModel) {
        if (state.requireValue().type == CardLoadState.LOADING) return@with

        state.value = state.requireValue().withLoadingState()

        val card = state.requireValue().card
        // A null card also fails this check, because null is not an InviteCard.
        if (card !is InviteCard) {
            throw IllegalStateException("No InviteCard found when attempting to sign in visitor.")
        }

        // Both dates are turned into text with Date.toString, which gives the JVM's default format
        // in the default time zone rather than an ISO string.
        val expectedArrivalTimeInAbstract = card.expectedArrivalTime.toString()
        val nowString = Date().toString()

        // Track the activity entry
        analytics.trackSignInButtonTapped(
                inviteId = card.inviteId,
                completedPreregistration = card.isPresigned,
                entryId = card.entryId,
                entryLocationId = card.visitor.locationId,
                inviteDate = expectedArrivalTimeInAbstract,
                entryDate = nowString,
                inviteFlowName = card.visitor.flowId,
                presenceRequired = false
        )

        val response = networkRepository.searchWithOptionalRef(card.visitor.id)

        when (response) {
            is EnvoyResponse.Success -> {
                // Only the first returned invite is used; an empty list leaves invite null, so the
                // flow name is logged as an empty string.
                val invite = (response.requiredResponse.signInInvite as List<SignInInvite>).firstOrNull()

                with(analytics) {
                    trackTouchlessEntryCreated(
                        card.inviteId,
                        card.visitor.isPresigned,
                        card.entryId,
                        card.visitor.locationId,
                        card.visitor.dateArrivalTime.toString(),
                        card.cardDate.toString(),
                        invite?.flowName ?: "",
                        card.isCallAssistanceEnabled
                    )
                }

                // The state moves to sign-in-visitor only after the touchless-entry event has been
                // logged.
                state.value = state.requireValue().copy(type = CardLoadState.SIGN_IN_VISITOR)
            }
            is EnvoyResponse.ErrorResponse -> {
                // Status 409 (conflict) shows the sign-in conflict message, and any other status
                // shows the searched-empty-state message.
                when (response.statusCode) {
                    409 -> showError(StateError(titleResId = R.string.generic_unexpected_error_title, messageResId = R.string.item_delivery_card_sign_in_conflict_error))
                    else -> showError(StateError(titleResId = R.string.generic_unexpected_error_title, messageResId = R.string.item_visit_card_searched_empty_state))
                }
            }
            is EnvoyResponse.NetworkError -> showError(ErrorStateFactory.networkError(null))
        }
    }
}
