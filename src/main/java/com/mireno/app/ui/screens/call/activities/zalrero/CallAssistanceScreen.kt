package com.mireno.app.ui.screens.call.activities.zalrero

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.lifecycle.viewmodel.compose.viewModel
import app.core4.CallAssistanceScreenHost
import app.zalrero.EndCallAction
import app.zalrero.ToggleAudioAction
import app.zalrero.ToggleCameraAction
import app.zalrero.ToggleMuteAction

/** The call screen's theme: the app's Material theme. */
@Composable
fun Theme(content: @Composable () -> Unit) {
    MaterialTheme(content = content)
}

/**
 * The call screen: the first commit's [CallAssistanceScreenHost.CallAssistanceScreen] for the state of the screen's
 * [CallAssistanceViewModel] ("Calling ..." with its Cancel until the other side joins, then the in-call view);
 * Cancel ends the call, and the in-call buttons send the view model their events.
 */
@Composable
fun CallAssistanceScreen(viewModel: CallAssistanceViewModel = viewModel()) {
    CallAssistanceScreenHost.CallAssistanceScreen(
        viewModel.stateLiveData(),
        { viewModel.sendEvent(EndCallAction) },
        { viewModel.sendEvent(ToggleAudioAction) },
        { viewModel.sendEvent(ToggleCameraAction) },
        { viewModel.sendEvent(ToggleMuteAction) },
        { viewModel.sendEvent(EndCallAction) },
        currentComposer,
        0,
    )
}
