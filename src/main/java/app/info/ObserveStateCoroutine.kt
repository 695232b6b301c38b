package app.info

import com.mireno.app.ui.screens.info.DefaultInfoViewModel
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Collects the events sent to the info screen's event channel.
 */
internal
    suspend
    /**
     * Suspends until the channel closes, handling one event at a time, in order.
     */
    fun DefaultInfoViewModel.observeState() {

    eventChannel.receiveAsFlow().collect { handleEvent(it) }
}
