package incomingcall

import com.mireno.app.ui.screens.call.activities.incomingcall.IncomingCallViewModel

/**
 * Puts an intent into the view model's events channel, where observeState picks it up.
 */
suspend fun sendIntent(vm: IncomingCallViewModel, intent: IncomingCallIntent) = run {
    vm.events.send(intent)
}
