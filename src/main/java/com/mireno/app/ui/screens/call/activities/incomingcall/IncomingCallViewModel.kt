/*
 * Runs the incoming call state and plays a looping ringtone while the call rings with the app out
 * of view. Intents go through a reducer built with the location manager. A collector on the state
 * starts the ringtone on RING and, on END, stops the sound and moves the state to FINISH, which
 * the activity watches.
 */
package com.mireno.app.ui.screens.call.activities.incomingcall

import android.content.Context
import android.media.MediaPlayer
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.mireno.app.R
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import delegates.lazySynchronized
import app.core4.requireValue
import incomingcall.IncomingCallIntent
import incomingcall.IncomingCallState
import incomingcall.IncomingCallType
import incomingcall.Reducer
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.account.LocationManager2 as OfficeLocationManager

@HiltViewModel
class IncomingCallViewModel @Inject constructor(
    @ApplicationContext private val context: Context?,
    private val officeLocationManager: OfficeLocationManager
): ViewModel() {

    private var mediaPlayer: MediaPlayer? = null
    private var job: Job? = null

    /** Whether the app is in the foreground; the ringtone plays only when it is not. */
    var isAppInView: Boolean = false

    val state by lazySynchronized { MutableLiveData(IncomingCallState()) }
    val events by lazySynchronized { Channel<IncomingCallIntent>() }

    init {
        viewModelScope.launch {
            // Only the RING and END types reach the collector, and other types leave the ringtone
            // as it is.
            state.asFlow()
                .map { it.type }
                .filter { it in listOf(IncomingCallType.RING, IncomingCallType.END) }
                .collect { type ->
                    if (type == IncomingCallType.RING && !isAppInView) {
                        // The player is created once and reused until releasePlayer clears it.
                        if (mediaPlayer == null) {
                            mediaPlayer = MediaPlayer.create(context, R.raw.teams_ringtone)
                        }
                        // MediaPlayer.create returns null when it fails, and the isPlaying check
                        // keeps a repeated RING from restarting the sound.
                        if (mediaPlayer != null && mediaPlayer?.isPlaying == false) {
                            mediaPlayer?.apply {
                                isLooping = true
                                start()
                            }
                        }
                    } else if (type == IncomingCallType.END) {
                        finishCall()
                    }
                }
        }
    }

    fun finishCall() {
        cancelJob()
        releasePlayer()

        // Releasing the player before setting FINISH stops the ringtone before the activity reacts
        // and closes.
        state.value = state.requireValue().copy(type = IncomingCallType.FINISH)
    }

    fun cancelJob() {
        if (job?.isActive == true) job?.cancel()
    }

    fun releasePlayer() {
        mediaPlayer?.let {
            // stop runs only while playing, but release always runs, and the field is then set to
            // null so a later RING builds a new player.
            if (it.isPlaying) it.stop()
            it.release()
        }
        mediaPlayer = null
    }

    fun handleEvent(event: IncomingCallIntent) {
        viewModelScope.launch {
            state.value = Reducer(officeLocationManager)(state.requireValue(), event)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // This frees the player when the view model goes away even if no END arrived.
        cancelJob()
        releasePlayer()
    }

}
