/*
 * Turns Agora RTC engine events into view model calls and call state updates. Connection ban,
 * interruption, loss, or a change to the disconnected or failed state drops the call. The join,
 * user and video callbacks read the current state through stateLiveData().requireValue() and post
 * a copy of it with a new type tag that names what changed. The remote caller's uid and the joined
 * flag, set on join success and cleared when that user goes offline, decide whether a later join
 * counts as answered.
 */
package app.zalrero

import app.card.CallAssistantMode
import app.core4.requireValue
import app.models.convert.ErrorStateFactory
import com.mireno.app.ui.screens.call.activities.zalrero.CallAssistanceViewModel
import io.agora.rtc2.Constants
import io.agora.rtc2.IRtcEngineEventHandler
import io.agora.rtc2.UserInfo
import timber.log.Timber

class CallAssistanceAgoraHandler(
    private val viewModel: CallAssistanceViewModel,
) : IRtcEngineEventHandler() {

    override fun onConnectionBanned() {
        super.onConnectionBanned()
        Timber.e("Call connection was terminated due to ban.")
        // Ban, interruption and loss are handled the same way: the base handler runs, the event is
        // logged, and the call is dropped.
        viewModel.dropCall()
    }

    override fun onConnectionInterrupted() {
        super.onConnectionInterrupted()
        Timber.e("Call connection was terminated due to interruption.")
        viewModel.dropCall()
    }

    override fun onConnectionLost() {
        super.onConnectionLost()
        Timber.e("Call connection was terminated due to loss.")
        viewModel.dropCall()
    }

    override fun onConnectionStateChanged(
        state: Int,
        reason: Int
    ) {
        super.onConnectionStateChanged(state, reason)
        // A disconnected or failed connection ends the call.
        if (state == Constants.CONNECTION_STATE_DISCONNECTED || state == Constants.CONNECTION_STATE_FAILED) {
            Timber.e("Call connection was interrupted due to connection state code $state and reason code $reason.")
            viewModel.dropCall()
        }
    }

    override fun onJoinChannelSuccess(
        channel: String,
        uid: Int,
        elapsed: Int
    ) {
        super.onJoinChannelSuccess(channel, uid, elapsed)
        // Only CHECK_IN and EMPLOYEE modes act on a join; every other mode, including null, does
        // nothing here.
        when (viewModel.stateLiveData().requireValue().getAssistanceMode()) {
            CallAssistantMode.CHECK_IN,
            CallAssistantMode.EMPLOYEE -> {
                val hubCallerId = viewModel.stateLiveData().requireValue().callerUid
                // The answer is recorded only when a caller uid is already known, it differs from
                // the uid that joined, and no remote caller is marked joined yet. For example,
                // with callerUid 7 and a join as uid 12, the answer is recorded, while a join as
                // uid 7 is skipped. The joined flag keeps a repeated join from firing the answered
                // event twice.
                if (hubCallerId != null && hubCallerId != uid &&
                    !viewModel.stateLiveData().requireValue().isRemoteCallerJoinedSuccess) {
                    viewModel.onCallAnswered(uid)
                    // One timestamp feeds both the tracked event and the stored call start time,
                    // so the two always agree.
                    val startTime = System.currentTimeMillis()
                    val callTelemetry = viewModel.stateLiveData().requireValue().callAssistanceData
                    viewModel.trackCallEvent(
                        eventName = "MOBILE_CALL_ASSISTANCE_CALL_ANSWERED",
                        screenName = "call_assistance_in_call",
                        inviteId = callTelemetry?.subtitle,
                        inviteLocationId = callTelemetry?.getUrl(),
                        callStartAt = startTime,
                        vrName = viewModel.stateLiveData().requireValue().getAssistanceToken(),
                    )
                    val state = viewModel.stateLiveData()
                    // postValue can be called from any thread. The posted copy marks the remote
                    // caller joined and stores the joined uid as the remote uid that onUserOffline
                    // later compares against.
                    state.postValue(
                        state.requireValue().copy(
                            type = AnnouncementLocationWarnings.CALL_SESSION_JOINED,
                            callStartTime = startTime,
                            isRemoteCallerJoinedSuccess = true,
                            remoteUserCallUid = uid,
                        )
                    )
                }
            }
            else -> {}
        }
    }

    override fun onRemoteVideoStateChanged(
        uid: Int,
        state: Int,
        reason: Int,
        elapsed: Int
    ) {
        super.onRemoteVideoStateChanged(uid, state, reason, elapsed)
        // States 1 and 2 count as video on, and 0, 3 and any unknown value count as off; 3 and
        // unknown values are also logged. For example, state 3 posts REMOTE_USER_VIDEO_CHANGED
        // with isRemoteVideoEnabled false.
        val isRemoteVideoEnabled = when (state) {
            2,
            1 -> true
            4 -> {
                Timber.e("ERROR: Remote user video state failure.")
                // State 4 tracks a call end and posts an error state through withError, which also
                // sets the connectivity-issue end reason. The return then skips the video-changed
                // update.
                viewModel.trackCallEnded(
                    endReason = CallAssistanceViewModel.endCallReason(1),
                    screenName = "call_assistance_in_call",
                )
                viewModel.stateLiveData().postValue(
                    viewModel.stateLiveData().requireValue().withError(
                        ErrorStateFactory.genericError(null),
                    )
                )
                return
            }
            3 -> {
                Timber.e("ERROR: Remote user video state frozen.")
                false
            }
            0 -> false
            else -> {
                Timber.e("ERROR: Unknown remote video state change value: $state")
                false
            }
        }
        viewModel.stateLiveData().postValue(
            viewModel.stateLiveData().requireValue().copy(
                type = AnnouncementLocationWarnings.REMOTE_USER_VIDEO_CHANGED,
                isRemoteVideoEnabled = isRemoteVideoEnabled,
            )
        )
    }

    override fun onUserInfoUpdated(
        uid: Int,
        userInfo: UserInfo?
    ) {
        super.onUserInfoUpdated(uid, userInfo)
        // In CHECK_IN and EMPLOYEE modes the uid becomes the caller uid that onJoinChannelSuccess
        // checks. In VIRTUAL_RECEPTIONIST mode the uid marks the call answered instead, and other
        // modes are ignored.
        when (viewModel.stateLiveData().requireValue().getAssistanceMode()) {
            CallAssistantMode.CHECK_IN,
            CallAssistantMode.EMPLOYEE -> viewModel.postCallerUid(uid)
            CallAssistantMode.VIRTUAL_RECEPTIONIST -> viewModel.onCallAnswered(uid)
            else -> {}
        }
    }

    override fun onUserJoined(uid: Int, elapsed: Int) {
        // Any remote user joining marks the call answered with that uid, whatever the mode.
        viewModel.onCallAnswered(uid)
    }

    override fun onUserOffline(uid: Int, reason: Int) {
        super.onUserOffline(uid, reason)
        val remoteUserCallUid = viewModel.stateLiveData().requireValue().remoteUserCallUid
        // Only the stored remote caller going offline ends the call; other uids, or a null stored
        // uid, are ignored.
        if (remoteUserCallUid != null && uid == remoteUserCallUid) {
            val callEndReason = CallAssistanceViewModel.endCallReason(reason)
            viewModel.trackCallEnded(
                endReason = callEndReason,
                screenName = "call_assistance_in_call",
            )
            // The engine's offline reason becomes the stored end reason. Clearing the joined flag
            // lets a later join pass the guard in onJoinChannelSuccess again.
            viewModel.stateLiveData().postValue(
                viewModel.stateLiveData().requireValue().copy(
                    type = AnnouncementLocationWarnings.REMOTE_USER_LEFT,
                    callEndReason = callEndReason,
                    isRemoteCallerJoinedSuccess = false,
                    remoteUserCallUid = uid,
                )
            )
        }
    }
}
