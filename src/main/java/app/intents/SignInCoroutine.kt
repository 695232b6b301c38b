/*
 * Signs in to an invite and reloads the invites on success. For an error response, a 409 status or
 * a first error message exactly equal to "Access denied" reloads the invites and logs the status
 * code. Any other error moves the state to CARD_ERROR for the given card. Network errors go to
 * postError.
 */
package app.intents

import app.card.InviteCard
import app.card.StateError
import com.mireno.app.R
import com.mireno.app.ui.screens.profile.fragments.invites.InviteListViewModel
import com.mireno.services.core.responses.EnvoyResponse
import app.models.convert.ErrorStateFactory
import app.core4.requireValue
import timber.log.Timber

internal suspend fun InviteListViewModel.signIn(inviteId: String, card: InviteCard, cardIndex: Int) {
    when (val response = networkRepository.searchWithOptionalRef(inviteId)) {
        is EnvoyResponse.Success -> loadInvites()
        is EnvoyResponse.ErrorResponse -> {
            val statusCode = response.statusCode
            // a conflict or a denied access only reloads the invites
            if (statusCode != 409 &&
                    !response.errorList?.firstOrNull()?.message.equals("Access denied", false))
                // The card and its index are stored so the error can be tied to that card.
                state.value = state.requireValue().copy(type = InviteListStatus.CARD_ERROR,
                        card = card, cardIndex = cardIndex,
                        error = StateError(R.string.error_dialog_title,
                                R.string.error_dialog_message_sign_in, R.drawable.splash_icon))
            else {
                loadInvites()
                Timber.e("Sign in error encountered: $statusCode")
            }
        }
        is EnvoyResponse.NetworkError -> postError(ErrorStateFactory.networkError(null))
        else -> {}
    }
}
