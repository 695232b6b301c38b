package incomingcall

import com.mireno.app.ui.screens.call.activities.incomingcall.IncomingCallViewModel
import kotlinx.coroutines.delay

/**
 * Waits 60 seconds and then ends the call; cancelling the coroutine during the delay skips
 * finishCall.
 */
suspend fun timeout(vm: IncomingCallViewModel) {
    delay(60_000L)
    vm.finishCall()
}
