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
import schedulelist.EmitUiEventCoroutine
import zalbevik.EmployeeListLoadType
import zalbevik.ZalbeVikCollector
import zalbevik.ZalbeVikState
import schedulelist.Intent
import app.accounts.result.UserManager

@HiltViewModel
class ZalbeVikViewModel @Inject constructor(
    val networkRepository: EnvoyApiRepository,
    val analytics: AnalyticsTracker,
    val userManager: UserManager,
    val featureConfigManager: RoomMeetingsState,
) : ViewModel() {

    /**
     * Created on first access with a default state, so requireValue() on it has a value from the
     * start.
     */
    private val uiState: Lazy<MutableLiveData<ZalbeVikState>> =
        lazy { MutableLiveData(ZalbeVikState()) }

    val intentSender: Lazy<Channel<Intent>> = lazy { Channel() }

    // Started only after both lazies exist, since the collector runs immediately on the main dispatcher.
    init {
        viewModelScope.launch(block = ZalbeVikCollector(this))
    }

    /**
     * Must be assigned before first read, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var inviteComponentViewModel: ScheduledInviteComponentViewModel

    fun getUiState(): MutableLiveData<ZalbeVikState> = uiState.value

    /**
     * Uses postValue, so it can be called off the main thread. The change lands on a later
     * main-thread pass, not at once.
     */
    fun showError(error: StateError) {
        uiState.value.postValue(
            uiState.value.requireValue().copy(
                type = EmployeeListLoadType.ERROR,
                error = error
            )
        )
    }

    /**
     * Each action runs in its own coroutine in viewModelScope and is cancelled when the view model
     * is cleared.
     */
    fun dispatchAction(action: Intent.UiAction) {
        viewModelScope.launch(block = EmitUiEventCoroutine(this, action))
    }
}
