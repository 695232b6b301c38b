/*
 * Runs a manual sign-in search for the device token and maps the result onto the card. A success,
 * a 409, or a first error whose message is exactly "Invite not found" all lead to the checked-in
 * state. Any other server error shows a fixed error card, and a network error shows a retry.
 */
package app.reservation

import app.card.StateError
import app.core4.requireValue
import app.models.convert.ErrorStateFactory
import com.mireno.app.R
import com.mireno.app.ui.screens.schedule.fragments.scheduling.components.reservation.ReservationComponentViewModel
import com.mireno.services.core.responses.EnvoyResponse
import timber.log.Timber
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Signs the user in to the invite through manual sign-in.
 *
 * A 409 or an "Invite not found" error means the user is already signed in,
 * so the checked-in state is shown; other server errors show an error card.
 */
internal suspend fun ReservationComponentViewModel.signInUser(
    deviceToken: String
) {
    // The fixed string mobile_manual_sign_in is passed with the token to searchWithOptionalRef.
    when (val response = networkRepository.searchWithOptionalRef(deviceToken, "mobile_manual_sign_in")) {
        is EnvoyResponse.Success -> state.value = state.requireValue().withCheckedInState()
        is EnvoyResponse.ErrorResponse -> {
            when {
                // A 409 is treated as already signed in, and its first error message is only
                // logged.
                response.statusCode == 409 -> {
                    val existingInviteError = response.errorList?.firstOrNull()?.message
                    Timber.e("Error encountered while signing in, user is already signed in: $existingInviteError")
                    state.value = state.requireValue().withCheckedInState()
                }
                // String?.equals returns false for a null message, and ignoreCase = false makes
                // the match case-sensitive, so "invite not found" would fall through to the error
                // card.
                response.errorList?.firstOrNull()?.message.equals("Invite not found", ignoreCase = false) -> {
                    val existingInvite = response.errorList?.firstOrNull()?.message
                    Timber.e("Error encountered while signing in, user is already signed in: $existingInvite")
                    state.value = state.requireValue().withCheckedInState()
                }
                else -> {
                    // Any other server error logs the first message, which may be null, then sets
                    // one fixed StateError whatever the status code was.
                    val error = response.errorList?.firstOrNull()?.message
                    val errorMessage = "Error encountered while signing in due to server error: $error"
                    Timber.e(errorMessage)
                    setCardState(
                        StateError(
                            titleResId = R.string.generic_error_header,
                            messageResId = R.string.sign_in_error_description_no_auto_checkin,
                            iconResId = R.drawable.ic_warning_red
                        )
                    )
                }
            }
        }
        is EnvoyResponse.NetworkError -> {
            // The retry launches signInUser again in viewModelScope with the same token, so it
            // runs as a new coroutine instead of inside this call.
            setCardState(ErrorStateFactory.networkError(action = { viewModelScope.launch { signInUser(deviceToken) } }))
        }
    }
}
