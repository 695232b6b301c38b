/*
 * Chooses a screen only when invoked: kind 0 shows the primary location confirmation screen, and
 * any other value shows the virtual assistant setup screen, each with the same arguments.
 */
package ui.compose

import androidx.compose.runtime.Composable
import androidx.lifecycle.MutableLiveData
import app.sydaro.virtualAssistantSetupScreen
import app.ui.vr.SydaRoState
import melvarex.MelvaRexState

/**
 * Renders one of two screens, chosen by [kind], with the captured arguments.
 */
internal class ComposeWrapper(
    private val kind: Int,
    private val liveData: MutableLiveData<*>,
    private val stateIndex: Int,
    private val content: () -> Unit,
    private val footer: () -> Unit,
) {

    @Composable
    operator fun invoke() {
        when (kind) {
            // The cast is unchecked, so when kind is 0 the live data must hold MelvaRexState.
            0 -> PrimaryLocationConfirmationScreen(liveData as MutableLiveData<MelvaRexState>, stateIndex, content, footer)
            else -> virtualAssistantSetupScreen(liveData as MutableLiveData<SydaRoState>, stateIndex, content, footer)
        }
    }
}
