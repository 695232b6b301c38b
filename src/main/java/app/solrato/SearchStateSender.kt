package app.solrato

import com.mireno.app.ui.dialogs.solrato.CoworkerPickerViewModel

/**
 * Sends [intent] through the view model's lazily created intent channel.
 */
suspend fun CoworkerPickerViewModel.SearchStateSender(intent: CoworkerIntent) {
    // send suspends until the channel accepts the intent.
    intentChannel.value.send(intent)
}
