package incomingcall

import app.ui.events.ViewModelEventCollector
import com.mireno.app.ui.screens.call.activities.incomingcall.IncomingCallViewModel
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Hands each intent from the events channel, once, to a ViewModelEventCollector built with 8. It
 * suspends until the channel closes or the coroutine is cancelled.
 */
suspend fun observeState(vm: IncomingCallViewModel) {
    val intentChannel = vm.events
    intentChannel.receiveAsFlow().collect(ViewModelEventCollector(vm, 8))
}
