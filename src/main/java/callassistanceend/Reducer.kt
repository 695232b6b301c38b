package callassistanceend

import app.accounts.result.UserManager
import app.analytics2.AnalyticsTracker
import app.bridera.DeskFilters
import app.bridera.PrimaryActionEvent
import app.bridera.SecondaryActionEvent
import app.bridera.ZalreRoEndState
import app.bridera.CallAssistanceEndType

/**
 * The call-ended dialog's next state: the dialog opens with the reason the call ended; its primary
 * button confirms, its secondary button cancels. Each button is tracked with the reason.
 */
class Reducer(private val analytics: AnalyticsTracker, private val userManager: UserManager) {
    operator fun invoke(state: ZalreRoEndState, event: CallAssistanceEndEvent): ZalreRoEndState = when (event) {
        is DeskFilters -> state.copy(type = CallAssistanceEndType.BASE, callEndReason = event.reason)
        is PrimaryActionEvent -> {
            track("primary", state)
            state.copy(type = CallAssistanceEndType.CONFIRM)
        }
        is SecondaryActionEvent -> {
            track("secondary", state)
            state.copy(type = CallAssistanceEndType.CANCEL)
        }
        else -> state
    }

    private fun track(button: String, state: ZalreRoEndState) {
        analytics.sendTrackEvent(
            "Call Assistance End - Button Tapped",
            "button" to button,
            "reason" to state.callEndReason.name.lowercase(),
            "user_id" to userManager.currentUser?.id,
        )
    }
}
