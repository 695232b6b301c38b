package incomingcall

import app.account.LocationManager2

/**
 * The incoming call screen's next state. A call rings only for the active office location (a call
 * for another location ends at once); answering closes the screen with the call's data, declining
 * or leaving the screen ends the call.
 */
class Reducer(private val officeLocationManager: LocationManager2) {
    operator fun invoke(state: IncomingCallState, intent: IncomingCallIntent): IncomingCallState = when (intent) {
        is InitIncomingCallIntent ->
            if (intent.locationId != null && intent.locationId != officeLocationManager.locationId) {
                state.copy(type = IncomingCallType.END)
            } else {
                state.copy(type = IncomingCallType.RING, title = intent.title, body = intent.message)
            }
        is AnswerIncomingCallIntent -> state.copy(type = IncomingCallType.FINISH, zalreRoData = intent.data)
        is DeclineIncomingCallIntent, is BackPressedIntent -> state.copy(type = IncomingCallType.END)
        else -> state
    }
}
