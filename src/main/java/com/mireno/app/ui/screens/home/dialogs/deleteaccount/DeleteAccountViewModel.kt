/*
 * Holds the delete-account dialog's state in LiveData, starting at the BASE kind with no error,
 * plus an unbounded channel of actions. On creation it launches a state collector in
 * viewModelScope. deleteAccount launches a sender for one action, and showError switches the state
 * to ERROR carrying the given error.
 */
package com.mireno.app.ui.screens.home.dialogs.deleteaccount

import app.accounts.result.UserManager
import app.analytics2.AnalyticsTracker
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.deleteaccount.DeleteAccountEventSender
import app.deleteaccount.DeleteAccountState
import app.deleteaccount.DeleteAccountStateCollector
import app.deleteaccount.InviteKind
import app.deleteaccount.DeleteAccountAction
import kotlinx.coroutines.channels.Channel
import app.card.StateError
import app.core4.requireValue
import kotlinx.coroutines.launch
import api.repository.EnvoyApiRepository

class DeleteAccountViewModel(
    val analytics: AnalyticsTracker,
    val networkRepository: EnvoyApiRepository,
    val userManager: UserManager,
) : ViewModel() {

    private val uiState by lazy { MutableLiveData(DeleteAccountState(InviteKind.BASE, null, null)) }

    /**
     * events is a Lazy, so the channel is built only when events.value is first read; UNLIMITED
     * capacity means sending never suspends.
     */
    val events = lazy { Channel<DeleteAccountAction>(Channel.UNLIMITED) }

    init {
        // The collector runs in viewModelScope, so it is cancelled when this ViewModel is cleared.
        viewModelScope.launch { DeleteAccountStateCollector(this@DeleteAccountViewModel).collectEvents() }
    }

    @JvmName("uiStateLiveData")
    fun getUiState(): MutableLiveData<DeleteAccountState> {
        return uiState
    }

    fun showError(error: StateError) {
        // The current state's other fields are kept; only the kind and the error change.
        uiState.value = uiState.requireValue().copy(type = InviteKind.ERROR, error = error)
    }

    fun deleteAccount(future: DeleteAccountAction) {
        // Each call launches its own coroutine, so two quick calls send two actions.
        viewModelScope.launch { DeleteAccountEventSender(this@DeleteAccountViewModel, future).send() }
    }
}
