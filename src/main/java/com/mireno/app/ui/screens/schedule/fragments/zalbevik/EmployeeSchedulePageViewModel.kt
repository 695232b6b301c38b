/*
 * Holds the employee schedule page's list state and routes its intents. The state LiveData and the
 * intent channel are both created lazily. dispatchAction sends into the channel, and
 * collectListState, which init launches, reads it through listState. doOnStateChanged applies a
 * single intent through ViewModelEventCollector. inviteComponentViewModel must be assigned before
 * anything reads it.
 */
package com.mireno.app.ui.screens.schedule.fragments.zalbevik

import app.analytics2.AnalyticsTracker
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mireno.app.ui.screens.schedule.fragments.scheduling.components.scheduledinvite.ScheduledInviteComponentViewModel
import app.account.RoomMeetingsState
import dagger.hilt.android.lifecycle.HiltViewModel
import app.card.StateError
import app.core4.requireValue
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import api.repository.EnvoyApiRepository
import app.ui.events.ViewModelEventCollector
import zalbevik.EmployeeListLoadType
import zalbevik.collectListState
import zalbevik.ZalbeVikState
import zalbevik.ScheduleIntent as Intent
import app.accounts.result.UserManager

@HiltViewModel
class EmployeeSchedulePageViewModel @Inject constructor(
    val networkRepository: EnvoyApiRepository,
    val analytics: AnalyticsTracker,
    val userManager: UserManager,
    val featureConfigManager: RoomMeetingsState,
) : ViewModel() {

    private val uiStateHolder: Lazy<MutableLiveData<ZalbeVikState>> =
        lazy { MutableLiveData(ZalbeVikState()) }

    /**
     * The Lazy itself is exposed; the channel is created on the first read of value, whether from
     * dispatchAction or listState.
     */
    val intentSender: Lazy<Channel<Intent>> = lazy { Channel() }

    // Started only after both lazies exist, since the collector runs immediately on the main dispatcher.
    init {
        viewModelScope.launch { collectListState() }
    }

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var inviteComponentViewModel: ScheduledInviteComponentViewModel

    fun getUiState(): MutableLiveData<ZalbeVikState> = uiStateHolder.value

    /** The same LiveData as [getUiState], as the list handlers read it. */
    @get:JvmName("uiStateLiveData")
    val uiState: MutableLiveData<ZalbeVikState>
        get() = uiStateHolder.value

    /** The channel behind [intentSender], read by collectListState. */
    val listState: Channel<Intent>
        get() = intentSender.value

    /** Applies one collected intent through the list handler (collector kind 12, SCHEDULE_EVENT). */
    suspend fun doOnStateChanged(intent: Intent) = ViewModelEventCollector(this, 12).emit(intent)

    /**
     * Posted, so it may be called from any thread; copy keeps the state's other fields.
     */
    fun showError(error: StateError) {
        uiState.postValue(
            uiState.requireValue().copy(
                type = EmployeeListLoadType.ERROR,
                error = error
            )
        )
    }

    fun dispatchAction(action: Intent) {
        // Channel() is a rendezvous channel, so send waits for the collector; the launch keeps
        // dispatchAction from blocking its caller.
        viewModelScope.launch { intentSender.value.send(action) }
    }
}
