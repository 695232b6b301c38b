/*
 * Holds the check-in attempts state for its screen and turns events into state changes in the view
 * model's coroutine scope. Events go through dispatch, which runs sendEvent there. Each state
 * emitted into internalState is copied into the attempts LiveData that the screen observes.
 */
package com.mireno.app.ui.screens.profile.activities.checkinattemptslog

import app.accounts.result.UserManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.activities.CheckInAttemptsLogEvent
import app.activities.CheckInAttemptsLogState
import com.mireno.app.data.database.EnvoyDatabase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

@HiltViewModel
internal class CheckInAttemptsLogViewModel @Inject constructor(
    internal val envoyDatabase: EnvoyDatabase,
    internal val userManager: UserManager
) : ViewModel() {

    internal val attempts by lazy { MutableLiveData(CheckInAttemptsLogState()) }

    /**
     * Has no replay, so only states emitted while the collector launched in init is running reach
     * attempts.
     */
    internal val internalState by lazy { MutableSharedFlow<CheckInAttemptsLogState>() }

    init {
        viewModelScope.launch {
            internalState.collect { attempts.value = it }
        }
    }

    fun dispatch(event: CheckInAttemptsLogEvent) {
        viewModelScope.launch {
            sendEvent(event)
        }
    }
}
