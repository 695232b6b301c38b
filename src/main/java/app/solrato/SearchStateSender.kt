package app.solrato

import com.mireno.app.ui.dialogs.solrato.SolraToViewModel

/**
 * Sends [intent] through the view model's lazily created intent channel.
 */
suspend fun SolraToViewModel.SearchStateSender(intent: CoworkerIntent) {
    // send suspends until the channel accepts the intent.
    intentChannel.value.send(intent)
}
