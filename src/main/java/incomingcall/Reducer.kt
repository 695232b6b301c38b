package incomingcall

import app.account.LocationManager2
import app.card.VirtualReceptionist

/**
 * The incoming call screen's next state. A call rings only for the active office location (a call
 * for another location ends at once) and holds the call's front desk session; answering closes the
 * screen with the call's data, declining or leaving the screen ends the call and drops the data.
 */
class Reducer(private val officeLocationManager: LocationManager2) {
    operator fun invoke(state: IncomingCallState, intent: IncomingCallIntent): IncomingCallState = when (intent) {
        is InitIncomingCallIntent ->
            if (intent.locationId != null && intent.locationId != officeLocationManager.locationId) {
                state.copy(type = IncomingCallType.END)
            } else {
                state.copy(
                    type = IncomingCallType.RING, title = intent.title, body = intent.message,
                    callAssistanceData = intent.sessionId?.let { VirtualReceptionist(it, intent.locationId, null, null, null) },
                )
            }
        is AnswerIncomingCallIntent -> state.copy(type = IncomingCallType.FINISH, callAssistanceData = intent.data)
        is DeclineIncomingCallIntent, is BackPressedIntent -> state.copy(type = IncomingCallType.END, callAssistanceData = null)
        else -> state
    }
}
