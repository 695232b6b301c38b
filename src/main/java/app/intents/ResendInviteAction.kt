/*
 * Resends one invite through the network repository, stamped with the current time and the
 * signed-in user's full name, and reports the outcome through the view model. Success reloads the
 * invites, an error response marks this card's row with CARD_ERROR, and a network error posts a
 * general error. Any other response is ignored.
 */
package app.intents

import app.account.SessionManager2
import app.card.InviteCard
import app.card.StateError
import app.core4.LiveDataUtils
import app.models.convert.ErrorStateFactory
import com.mireno.app.R
import com.mireno.app.ui.screens.profile.fragments.invites.InviteListViewModel
import com.mireno.services.core.responses.EnvoyResponse
import java.util.Date

class ResendInviteAction(
    private val viewModel: InviteListViewModel,
    private val inviteId: String,
    private val card: InviteCard,
    private val position: Int
){
    suspend fun run() {
        when (viewModel.networkRepository.fetchWithDate(
            inviteId, Date(), (viewModel.userManager as SessionManager2).requireUser().fullName
        )) {
            is EnvoyResponse.Success -> viewModel.loadInvites()
            is EnvoyResponse.ErrorResponse -> {
                val state = viewModel.getState()
                // The current state is copied so its other fields stay. card and cardIndex let
                // InviteStateHandler rebind just that row and show the invite error.
                state.value = LiveDataUtils.requireValue(state).copy(
                    type = InviteListStatus.CARD_ERROR,
                    error = StateError(
                        R.string.invite_error,
                        R.string.re_try_message,
                        R.drawable.ic_error
                    ),
                    card = card,
                    cardIndex = position
                )
            }

            is EnvoyResponse.NetworkError -> {
                viewModel.postError(ErrorStateFactory.networkError(null))
            }

            else -> return
        }
    }
}
