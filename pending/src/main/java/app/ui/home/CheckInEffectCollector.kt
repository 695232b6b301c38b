/*
 * Consumes the check-in menu view model's events channel as a flow and turns each event into state
 * or navigation. Failures and errors both set the server error text, success stores the card, and
 * the navigation events open content or the bottom sheet.
 */
package app.ui.home

import com.mireno.app.R
import com.mireno.app.ui.screens.home.dialogs.checkin.CheckInActionMenuViewModel
import kotlinx.coroutines.flow.receiveAsFlow

suspend fun CheckInActionMenuViewModel.collectCheckInEffects() {
    // With receiveAsFlow each event reaches only one collector, and this call suspends while the
    // channel stays open.
    events.receiveAsFlow().collect { event ->
        when (event) {
            PreCheckInFail -> setError(R.string.server_error)
            PreCheckInError -> setError(R.string.server_error)
            is PreCheckInSuccess -> setCard(event.card, event.false_storage)

            NavigateContent -> {
                // The current card id comes from the state and is null if no card has been set
                // yet.
                navigateContent(
                    input = ActivityInput(
                        currentCardId = state.value.card?.id,
                        confirmationMessage = null,
                        activateAccount = false,
                        assignmentMode = false,
                        defaultSelectConfig = null
                    )
                )
            }

            NavigateBottomSheet -> navigateBottomSheet()
        }
    }
}
