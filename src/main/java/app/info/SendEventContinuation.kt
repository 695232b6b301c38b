package app.info

import com.mireno.app.ui.screens.info.DefaultInfoViewModel

/**
 * Suspends until the event is sent through eventFlow's current value.
 */
suspend fun DefaultInfoViewModel.sendEventContinuation(value: InfoEvent) {
    eventFlow.value.send(value)
}
