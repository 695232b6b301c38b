/*
 * Runs a video call-assistance screen. UI events go in through sendEvent or dispatch and each runs
 * as a coroutine built by SendEventLambda, while a CallAssistanceStateCollector, started at
 * construction, works with the screen's event channel. joinCall creates an Agora RtcEngine with a
 * CallAssistanceAgoraHandler bound to this view model, joins the channel as a broadcaster and
 * applies the starting speaker and camera settings from the state. Call state is a ZalreRoState
 * held in a lazily created MutableLiveData. dropCall, finishCall, showError and onCleared each
 * cancel viewModelJob and release the engine, and remote-user callbacks update the caller uid and
 * joined status according to the assistance mode.
 */
package com.mireno.app.ui.screens.call.activities.zalrero

import kotlinx.coroutines.Job
import app.core.RtcEngineHolder
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.zalrero.CallAssistanceAgoraHandler
import app.zalrero.CallAssistanceEvent
import app.zalrero.CallAssistanceFactory
import app.zalrero.ZalreRoState
import app.zalrero.CallAssistanceStateCollector
import app.zalrero.AnnouncementLocationWarnings as CallAssistanceStateType
import app.zalrero.SendEventLambda
import app.bridera.CallEndReason
import com.mireno.network.models.ApiEnvironment
import io.agora.rtc2.ChannelMediaOptions
import io.agora.rtc2.Constants
import io.agora.rtc2.RtcEngine
import io.agora.rtc2.RtcEngineConfig
import kotlinx.coroutines.launch
import app.account.LocationManager2
import app.card.ScreenRoute as ActiveCallAssistanceData
import app.card.CallAssistantMode as CallAssistanceType
import app.card.CallVideoView
import app.card.StateError
import repository.ApiRepository
import app.remote.apollo.TemplateRepository
import timber.log.Timber
import app.analytics2.AnalyticsTracker
import tracking.trackEvent
import app.core4.LiveDataUtils

class CallAssistanceViewModel(
    val context: Context,
    val agoraCallManager: RtcEngineHolder,
    val analytics: AnalyticsTracker,
    val environment: ApiEnvironment,
    val networkRepository: ApiRepository,
    val officeLocationManager: LocationManager2,
    val templateRepository: TemplateRepository
) : ViewModel() {

    /**
     * The three holders are Lazy values built from CallAssistanceFactory initializers, so nothing
     * is created until first use. stateLiveData and eventChannel cast the results, so the factory
     * must supply a MutableLiveData<ZalreRoState> and a Channel<CallAssistanceEvent>, or those
     * getters throw ClassCastException.
     */
    private val liveDataHolder = lazy(CallAssistanceFactory.LIVE_DATA)
    private val channelHolder = lazy(CallAssistanceFactory.CHANNEL)
    private val scopeHolder = lazy(CallAssistanceFactory.SCOPE)
    /**
     * The pending work that every end path stops through cancelPendingJob; cancelling leaves the
     * reference set rather than clearing it to null.
     */
    var viewModelJob: Job? = null

    /** The lazy channel of the screen's events, which CallAssistanceStateCollector takes them from. */
    val channel: Lazy<Any> get() = channelHolder

    /** The channel the screen's events are sent to. */
    @Suppress("UNCHECKED_CAST")
    val eventChannel: kotlinx.coroutines.channels.Channel<CallAssistanceEvent>
        get() = channelHolder.value as kotlinx.coroutines.channels.Channel<CallAssistanceEvent>

    /** Sends [event] from the screen, like [sendEvent]. */
    fun dispatch(event: CallAssistanceEvent) = sendEvent(event)

    init {
        // The collector runs in viewModelScope, so it starts as soon as the view model exists and
        // is cancelled automatically when the view model is cleared.
        viewModelScope.launch { CallAssistanceStateCollector(this@CallAssistanceViewModel).collectState() }
    }

    /**
     * Entry point for UI emitted events
     * */
    fun sendEvent(event: CallAssistanceEvent) {
        // Every event gets its own coroutine, so two quickly sent events may run concurrently and
        // this method does not order their completion.
        viewModelScope.launch(block = SendEventLambda(this, event))
    }

    /**
     * Join call flow
     * 1.) Initialize our Agora Engine once every required permission is granted
     * 2.) Check that our engine was properly instantiated before continuing
     * 3.) Enable video and attach the local video canvas
     * 4.) Join the call
     * 5.) Enable our camera and speaker audio based on the initial state
     * */
    fun joinCall(callVideoView: CallVideoView, callerId: String, appId: String, token: String, channelName: String) {
        // The handler goes into the engine config below, which is how Agora callbacks reach this
        // view model.
        val handler = CallAssistanceAgoraHandler(this)

        // Create the engine only when all permissions are granted
        if (requiredPermissions().all {
                // Permissions are checked against the holder's context, not the view model's own
                // context field, and every entry from requiredPermissions must be granted.
                ContextCompat.checkSelfPermission(agoraCallManager.context, it) == PackageManager.PERMISSION_GRANTED
            }) {
            try {
                val config = RtcEngineConfig().apply {
                    mContext = agoraCallManager.context
                    mAppId = appId
                    mEventHandler = handler
                }
                // A new engine replaces whatever the holder stored before. Any creation failure is
                // logged and rethrown as a RuntimeException, so joinCall itself throws to its
                // caller.
                agoraCallManager.rtcEngine = RtcEngine.create(config)
            } catch (e: Exception) {
                Timber.e("ERROR: Exception encountered when attempting to initialize channel: " + e.message)
                throw RuntimeException(e)
            }
        } else {
            // Missing permissions only log here and execution continues, so the join goes ahead
            // with an engine left in the holder from before, or fails at the null check below if
            // there is none.
            Timber.e("ERROR: Required permissions to instantiate a call not granted.")
        }

        // Attempt to join the call
        val agoraEngine = agoraCallManager.rtcEngine ?: run {
            // Without an engine the join cannot go on, so this throws a plain Exception instead of
            // returning quietly.
            Timber.e("ERROR: RtcEngine was not initialized.")
            throw Exception("ERROR: RtcEngine was not initialized.")
        }

        // Register our local and remote video views
        agoraEngine.enableVideo()
        // Preview starts before joining, so the local camera image shows on the canvas while the
        // call is still ringing.
        agoraEngine.startPreview()
        agoraEngine.setupLocalVideo(callVideoView.canvas)

        // Join call
        agoraEngine.joinChannelWithUserAccount(token, channelName, callerId, ChannelMediaOptions().apply {
            // The broadcaster role in the communication profile lets this side both send and
            // receive audio and video.
            clientRoleType = Constants.CLIENT_ROLE_BROADCASTER
            channelProfile = Constants.CHANNEL_PROFILE_COMMUNICATION
        })

        // Default audio and camera values
        val callAssistanceState = LiveDataUtils.requireValue(stateLiveData())
        // The audio flag maps to playback volume: 255 when enabled and 0 when disabled. For
        // example, isAudioEnabled false silences remote audio, while nothing here mutes the local
        // microphone.
        val isSpeakerEnabled = callAssistanceState.isAudioEnabled

        // Attach preferred speaker
        agoraCallManager.rtcEngine?.adjustPlaybackSignalVolume(if (isSpeakerEnabled) 255 else 0)

        // De-activate our camera based on initial start setting.
        if (callAssistanceState.isCameraEnabled) {
            // The camera flag only mutes or unmutes the outgoing video stream; local preview and
            // capture stay on either way.
            agoraCallManager.rtcEngine?.muteLocalVideoStream(false)
        } else {
            agoraCallManager.rtcEngine?.muteLocalVideoStream(true)
        }
    }

    /**
     * Drops the current call and notifies downstream UI.
     * */
    fun dropCall() {
        // postValue lets this run off the main thread. The end reason is always connectivity, and
        // unlike finishCall no analytics event is sent.
        cancelPendingJob()
        agoraCallManager.release()
        stateLiveData().postValue(
            LiveDataUtils.requireValue(stateLiveData()).copy(
                type = CallAssistanceStateType.CALL_DROPPED,
                callEndReason = CallEndReason.CALL_CONNECTIVITY_ISSUE
            )
        )
    }

    /**
     * Call exit setup helper method.
     * */
    fun finishCall() {
        cancelPendingJob()
        // endCallReason(0) gives CALL_ENDED. Tracking runs before the engine is released and the
        // state replaced, so it reads the call start time and the remote-joined flag of the live
        // call.
        trackCallEnded(endCallReason(0), if (LiveDataUtils.requireValue(stateLiveData()).isRemoteCallerJoinedSuccess) "call_assistance_in_call" else "call_assistance_calling")
        agoraCallManager.release()
        // This uses the value setter rather than postValue, so finishCall must be called on the
        // main thread.
        stateLiveData().value = LiveDataUtils.requireValue(stateLiveData()).copy(type = CallAssistanceStateType.FINISH, callEndReason = CallEndReason.CALL_ENDED)
    }

    fun cancelPendingJob() {
        val job = viewModelJob
        // Only an active job is cancelled, so calling this twice, or after the job has completed,
        // does nothing.
        if (job != null && job.isActive) {
            viewModelJob?.cancel(null)
        }
    }

    /**
     * Returns the live state of the call.
     * */
    fun stateLiveData() = (liveDataHolder.value as MutableLiveData<ZalreRoState>)

    /**
     * Tracks the end of the call.
     * */
    fun trackCallEnded(endReason: CallEndReason, screenName: String) {
        LiveDataUtils.requireValue(stateLiveData()).let { state: ZalreRoState ->
            var endCallAt: Long? = null
            // The end time is stamped only when a start time exists, so a call that was never
            // answered reports null end time and null duration.
            state.callStartTime?.let {
                endCallAt = System.currentTimeMillis()
            }

            var callDuration: Long? = null
            // Duration is in whole seconds, truncated by integer division. For example, a start at
            // 1000 ms and an end at 62500 ms give 61.
            endCallAt?.let { endAt ->
                state.callStartTime?.let { startAt ->
                    callDuration = (endAt - startAt) / 1000
                }
            }

            state.callAssistanceData.let { assistanceData: ActiveCallAssistanceData? ->
                trackCallEvent(
                    inviteId = assistanceData?.subtitle,
                    inviteLocationId = assistanceData?.getUrl(),
                    eventName = "MOBILE_CALL_ASSISTANCE_CALL_ENDED",
                    screenName = screenName,
                    endReason = endReason,
                    vrName = state.getAssistanceToken(),
                    callDuration = callDuration,
                    callStartAt = state.callStartTime,
                    callEndAt = endCallAt
                )
            }
        }
    }

    /**
     * Sends a call analytics event with the invite and call details.
     * */
    fun trackCallEvent(
        eventName: String,
        screenName: String,
        inviteId: String?,
        inviteLocationId: String?,
        endReason: CallEndReason? = null,
        callDuration: Long? = null,
        callStartAt: Long? = null,
        callEndAt: Long? = null,
        vrName: String? = null,
        isSpeakerEnabled: Boolean? = null,
        isMuteEnabled: Boolean? = null,
        isCameraEnabled: Boolean? = null
    ) {
        // linkedMapOf keeps the keys in the order written, and null arguments are still passed on
        // as keys with null values.
        val properties = linkedMapOf<String, Any?>(
            "invite_id" to inviteId,
            "invite_location_id" to inviteLocationId,
            "call_end_reason" to endReason?.value,
            "call_duration" to callDuration,
            "call_start_time" to callStartAt,
            "call_end_time" to callEndAt,
            "call_vr_name" to vrName,
            "call_speaker_enabled" to isSpeakerEnabled,
            "call_mute_enabled" to isMuteEnabled,
            "call_camera_enabled" to isCameraEnabled
        )
        analytics.trackEvent(eventName, screenName = screenName, properties = properties)
    }

    /**
     * Shows an error on screen and releases our Agora Engine
     * */
    fun showError(error: StateError) {
        // Like finishCall this sets the value directly, so it needs the main thread. The engine is
        // released before the error state is published.
        cancelPendingJob()
        agoraCallManager.release()

        val state = LiveDataUtils.requireValue(stateLiveData())
        stateLiveData().value = state.withError(error)
    }

    /*==============================================================================================================*/
    // Call Assistance UID management
    /*==============================================================================================================*/

    fun postCallerUid(uid: Int) {
        val state = LiveDataUtils.requireValue(stateLiveData())
        // Check-in and employee modes store the uid only while none is stored and no remote caller
        // has joined. Virtual receptionist mode stores it whenever none is stored, and other modes
        // are ignored.
        when (LiveDataUtils.requireValue(stateLiveData()).getAssistanceMode()) {
            CallAssistanceType.CHECK_IN, CallAssistanceType.EMPLOYEE -> {
                if (state.callerUid == null && !state.isRemoteCallerJoinedSuccess) {
                    stateLiveData().postValue(state.withCallerUid(uid))
                }
            }
            CallAssistanceType.VIRTUAL_RECEPTIONIST -> {
                if (state.callerUid == null) {
                    stateLiveData().postValue(state.withCallerUid(uid))
                }
            }
            else -> {}
        }
    }

    /*=================================================================================================================*/
    // Call Assistance State management
    /*=================================================================================================================*/

    /**
     * Marks the call as having been answered by the receiver
     * */
    fun onCallAnswered(uid: Int) {
        LiveDataUtils.requireValue(stateLiveData()).run {
            when (getAssistanceMode()) {
                CallAssistanceType.CHECK_IN, CallAssistanceType.EMPLOYEE -> {
                    // An answer counts only once a caller uid is stored and the joining uid
                    // differs from it, so a join by the stored uid itself never marks the call as
                    // answered.
                    if (callerUid != null && callerUid != uid && !isRemoteCallerJoinedSuccess) {
                        // Cancel previous operations & update calling data
                        cancelPendingJob()

                        // The answer time goes both into the analytics event and into the state
                        // through withRemoteUserJoined.
                        val callAnsweredTime = System.currentTimeMillis()
                        // Analytics
                        callAssistanceData.let { assistanceData: ActiveCallAssistanceData? ->
                            trackCallEvent(
                                inviteId = assistanceData?.subtitle,
                                inviteLocationId = assistanceData?.getUrl(),
                                eventName = "MOBILE_CALL_ASSISTANCE_CALL_ANSWERED",
                                screenName = "call_assistance_in_call",
                                vrName = getAssistanceToken(),
                                callStartAt = callAnsweredTime
                            )
                        }

                        // Update UI
                        stateLiveData().postValue(withRemoteUserJoined(uid, callAnsweredTime))
                    }
                }
                // In virtual receptionist mode the first joining uid marks the call answered with
                // no uid check, and no analytics event is sent.
                CallAssistanceType.VIRTUAL_RECEPTIONIST -> {
                    // If we haven't joined yet, check that we are going to set our user or not.
                    if (!isRemoteCallerJoinedSuccess) {
                        cancelPendingJob()

                        val callAnsweredTime = System.currentTimeMillis()
                        stateLiveData().postValue(withRemoteUserJoined(uid, callAnsweredTime))
                    } else {
                        // Since we've already joined, then check if we need to update the current nullable caller data.
                        if (callerUid == null) {
                            // Because callerUid is null here, postCallerUid's virtual receptionist
                            // branch stores this uid.
                            postCallerUid(uid)
                        }
                    }
                }
                else -> {}
            }
        }
    }

    /*=================================================================================================================*/
    // On-Call Lifecycle management
    /*=================================================================================================================*/

    override fun onCleared()  {
        super.onCleared()

        // This runs even after finishCall or dropCall, so the engine holder may be asked to
        // release more than once.
        cancelPendingJob()
        agoraCallManager.release()
    }

    companion object {
        /**
         * Codes 0, 1 and 2 map to ended, connectivity issue and missed; any other value, such as
         * 5, falls back to CALL_ENDED.
         */
        fun endCallReason(state: Int): CallEndReason {
            return when(state) {
                0 -> CallEndReason.CALL_ENDED
                1 -> CallEndReason.CALL_CONNECTIVITY_ISSUE
                2 -> CallEndReason.MISSED_CALL
                else -> CallEndReason.CALL_ENDED
            }
        }

        /**
         * Returns all required permissions based off the device's SDK
         * */
        fun requiredPermissions() = mutableListOf(
            "android.permission.RECORD_AUDIO",
            "android.permission.CAMERA",
        ).apply {
            // From Android 12 (API 31) on, phone-state and Bluetooth-connect permissions are also
            // required, while older devices need only microphone and camera. A new array is built
            // on every call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                add("android.permission.READ_PHONE_STATE")
                add("android.permission.BLUETOOTH_CONNECT")
            }
        }.toTypedArray()
    }
}
