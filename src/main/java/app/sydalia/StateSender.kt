package app.sydalia

import com.mireno.app.ui.screens.visitor.activities.sydalia.SydaLiaViewModel

class StateSender(
    private val viewModel: SydaLiaViewModel,
    private val event: SydaLiaEvent,
) {

    /**
     * Forwards the held event into the view model's current intent channel.
     */
    suspend fun send() {
        viewModel.intentChannel.value.send(event)
    }
}
