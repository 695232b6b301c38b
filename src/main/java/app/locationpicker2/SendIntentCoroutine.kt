/*
 * Sends one intent into the channel held by the view model's selectionState. If that value is not
 * a Channel, the cast throws.
 */
package app.locationpicker2

import com.mireno.app.ui.screens.locationpicker.fragments.LocationPickerViewModel
import kotlinx.coroutines.channels.Channel

class SendIntentCoroutine(
    private val viewModel: LocationPickerViewModel,
    private val intent: ButtonState
) {

    suspend fun send() {
        val channel = viewModel.selectionState.value as Channel<Any>
        channel.send(intent)
    }
}
