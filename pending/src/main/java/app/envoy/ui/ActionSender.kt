/*
 * Suspends to send its stored action into the channel held in the view model's secondaryStateData.
 */
package app.envoy.ui

import com.mireno.app.ui.screens.envoy.EnvoyViewModel

class ActionSender(private val viewModel: EnvoyViewModel, private val action: ActionState) {
    suspend fun send() =
        viewModel.secondaryStateData.value.send(action)
}
