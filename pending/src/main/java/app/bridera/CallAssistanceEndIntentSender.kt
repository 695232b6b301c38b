/*
 * Passes one stored sheet intent to the view model: send() suspends on the send of whatever its
 * events value currently holds.
 */
package app.bridera

import com.mireno.app.ui.screens.call.dialogs.callassistanceend.CallAssistanceEndViewModel

@Suppress("unused")
class CallAssistanceEndIntentSender(private val viewModel: CallAssistanceEndViewModel, private val intent: CallAssistanceEndSheetIntent) {

    suspend fun send() {
        viewModel.events.value.send(intent)
    }
}
