package com.mireno.app.ui.screens.call.activities.zalrero

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.lifecycle.viewmodel.compose.viewModel
import app.zalrero.EndCallAction
import app.zalrero.ToggleAudioAction
import app.zalrero.ToggleCameraAction
import app.zalrero.ToggleMuteAction
import app.zalrero.ZalreRoState
import app.zalrero.composables.zalreRoInCallView

/** The call screen's theme: the app's Material theme. */
@Composable
fun Theme(content: @Composable () -> Unit) {
    MaterialTheme(content = content)
}

/**
 * The call screen: the in-call view for the state of the screen's [ZalreRoViewModel]; its buttons
 * send the view model their events.
 */
@Composable
fun ZalreRoScreen(viewModel: ZalreRoViewModel = viewModel()) {
    val state by viewModel.stateLiveData().observeAsState(ZalreRoState())
    zalreRoInCallView(
        uiState = state,
        onToggleAudio = { viewModel.sendEvent(ToggleAudioAction) },
        onToggleCamera = { viewModel.sendEvent(ToggleCameraAction) },
        onToggleMic = { viewModel.sendEvent(ToggleMuteAction) },
        onEndCall = { viewModel.sendEvent(EndCallAction) },
    )
}
