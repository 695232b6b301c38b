/*
 * Each event reads the call state once from the view model's LiveData, builds the next state from
 * that snapshot and writes it back, so every branch starts from the same value. Permissions gate
 * the start of the session: LoadDataAction goes straight to withInitSession when none are missing,
 * or to LOADING with the missing list. The screen then asks for them and sends
 * PermissionResultAction, which checks again and either starts the session or ends with FINISH.
 * The three toggles flip a flag and pass it to the RTC engine.
 */
package app.zalrero

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.core4.requireValue
import com.mireno.app.ui.screens.call.activities.zalrero.CallAssistanceViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * The call view model's event switch: applies each [CallAssistanceEvent] taken from its channel to the
 * call state and the call engine. [kind] 0 is the call screen, the only kind.
 */
class CallAssistanceCollector(private val viewModel: CallAssistanceViewModel, private val kind: Int) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val live = viewModel.stateLiveData()
        // All branches copy this one snapshot, so a state written elsewhere while this event runs
        // is overwritten by the copy.
        val state = live.requireValue()
        when (value) {
            is BackPressedAction, is EndCallAction -> viewModel.finishCall()
            is LoadDataAction -> {
                // An empty array means every required permission is granted.
                val missing = missingPermissions()
                live.value = if (missing.isEmpty()) {
                    state.withInitSession(value.data)
                } else {
                    // The screen asks for the missing permissions and answers with PermissionResultAction.
                    state.copy(type = AnnouncementLocationWarnings.LOADING, callAssistanceData = value.data, callPermissionList = missing)
                }
            }
            is PermissionResultAction -> {
                // The event carries no grant result, so the permissions are checked afresh; if any
                // is still denied, FINISH closes the screen.
                live.value = if (missingPermissions().isEmpty()) {
                    state.withInitSession(null)
                } else {
                    state.copy(type = AnnouncementLocationWarnings.FINISH)
                }
            }
            is ToggleAudioAction -> {
                val enabled = !state.isAudioEnabled
                // When the engine is null the call is skipped, but the flag still flips.
                viewModel.agoraCallManager.rtcEngine?.adjustPlaybackSignalVolume(if (enabled) 255 else 0)
                live.value = state.copy(isAudioEnabled = enabled)
            }
            is ToggleCameraAction -> {
                val enabled = !state.isCameraEnabled
                // The engine takes a mute flag, so an enabled camera passes false.
                viewModel.agoraCallManager.rtcEngine?.muteLocalVideoStream(!enabled)
                live.value = state.copy(isCameraEnabled = enabled)
            }
            is ToggleMuteAction -> {
                val muted = !state.isMuteEnabled
                // Here the state's flag and the engine's mute flag mean the same, so it passes
                // through unchanged.
                viewModel.agoraCallManager.rtcEngine?.muteLocalAudioStream(muted)
                live.value = state.copy(isMuteEnabled = muted)
            }
        }
    }

    /**
     * Keeps the required permissions in their listed order, dropping those already granted.
     */
    private fun missingPermissions(): Array<String> =
        CallAssistanceViewModel.requiredPermissions().filter {
            ContextCompat.checkSelfPermission(viewModel.context, it) != PackageManager.PERMISSION_GRANTED
        }.toTypedArray()
}
