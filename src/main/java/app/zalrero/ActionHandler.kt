package app.zalrero

import android.content.Intent
import android.view.SurfaceView
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import androidx.core.app.ActivityCompat
import app.bridera.ZalreRoEndFragment
import app.bridera.ZalreRoEndState
import app.bridera.ZalreRoEndType
import app.card.CallVideoView
import app.core.showErrorSnackbarForActivity
import com.mireno.app.ui.screens.call.activities.zalrero.ZalreRoActivity

/**
 * Renders the states of the call screens on [target]. Kind 0: the call screen ([ZalreRoActivity])
 * with a [ZalreRoState]; kind 15: the call-ended sheet ([ZalreRoEndFragment]) with a
 * [ZalreRoEndState].
 */
class ActionHandler(private val target: Any, private val kind: Int = 0) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            15 -> renderEnd(target as ZalreRoEndFragment, value as ZalreRoEndState)
            else -> renderCall(target as ZalreRoActivity, value as ZalreRoState)
        }
    }

    private fun renderCall(activity: ZalreRoActivity, state: ZalreRoState) {
        when (state.type) {
            // Request code 8472 comes back to the screen as PermissionResultAction.
            AnnouncementLocationWarnings.LOADING ->
                if (state.callPermissionList.isNotEmpty()) {
                    ActivityCompat.requestPermissions(activity, state.callPermissionList, 8472)
                }
            AnnouncementLocationWarnings.INIT_CALL_SESSION ->
                activity.viewModel.viewModelJob = activity.viewModel.viewModelScope.launch(block = CallSessionLoader(activity.viewModel))
            AnnouncementLocationWarnings.CALL_SESSION_DATA_LOADED -> {
                val callerId = state.callerId ?: return
                val appId = state.callAppId ?: return
                val token = state.callRtcToken ?: return
                val channelName = state.callSessionName ?: return
                activity.viewModel.joinCall(CallVideoView(0, SurfaceView(activity)), callerId, appId, token, channelName)
            }
            AnnouncementLocationWarnings.ERROR -> activity.showErrorSnackbarForActivity(state.error)
            // The screen that started a connected call (request 8470) shows the call-ended sheet for result 8480.
            AnnouncementLocationWarnings.CALL_DROPPED, AnnouncementLocationWarnings.FINISH -> {
                if (state.isCallConnectedSuccess) activity.setResult(8480, Intent().putExtra("EXTRA_CALL_ASSISTANCE_END_REASON", state.callEndReason))
                activity.finish()
            }
            else -> Unit
        }
    }

    private fun renderEnd(fragment: ZalreRoEndFragment, state: ZalreRoEndState) {
        when (state.type) {
            ZalreRoEndType.END, ZalreRoEndType.CANCEL, ZalreRoEndType.CONFIRM -> fragment.dismissAllowingStateLoss()
            else -> Unit
        }
    }
}
