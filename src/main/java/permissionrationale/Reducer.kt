/*
 * Each event yields a copy of the state, with analytics sent first. Opening sets the rationale and
 * resets the type, a button sets CONFIRM or FINISH, and any other event returns the state
 * unchanged.
 */
package permissionrationale

import app.accounts.result.UserManager
import app.analytics2.AnalyticsTracker
import app.call.model.ActionType
import app.call.model.CallPermissionRationaleState

/** The rationale screen's next state; the screen and each answer are tracked. */
class Reducer(private val analytics: AnalyticsTracker, private val userManager: UserManager) {
    /**
     * Events are matched by class. The incoming state is only copied, so the caller's instance
     * keeps its values.
     */
    operator fun invoke(state: CallPermissionRationaleState, event: CallPermissionRationaleEvent): CallPermissionRationaleState =
        when (event) {
            is ScreenEventObject -> {
                analytics.setCurrentScreen("call_permission_rationale")
                state.copy(type = ActionType.BASE, rationale = event.rationale)
            }
            is PrimaryClickEvent -> {
                // Tracked with the state as it was before the tap; the tracked value is
                // state.subtype, not the rationale set on open.
                track("allow", state)
                state.copy(type = ActionType.CONFIRM)
            }
            is SecondaryClickEvent -> {
                track("not_now", state)
                state.copy(type = ActionType.FINISH)
            }
            else -> state
        }

    private fun track(answer: String, state: CallPermissionRationaleState) {
        // "permission" is the subtype's enum name in lower case; "user_id" is null when no user is
        // current.
        analytics.sendTrackEvent(
            "Call Permission Rationale - Button Tapped",
            "answer" to answer,
            "permission" to state.subtype.name.lowercase(),
            "user_id" to userManager.currentUser?.id,
        )
    }
}
