/*
 * Owns the desk screen's state LiveData and its channel of DeskIntents, both created lazily from
 * DeskStateFactory with unchecked casts. init launches CollectDeskStateCoroutine for this
 * ViewModel in viewModelScope, so it stops when the ViewModel is cleared.
 */
package com.mireno.app.ui.screens.schedule.fragments.desk

import app.account.RoomMeetingsState
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import desk.CollectDeskStateCoroutine
import schedule.desk.DeskState
import schedule.desk.DeskStateFactory
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import schedule.desk.DeskIntent

class DeskViewModel(
    val featureConfigManager: RoomMeetingsState
) : ViewModel() {

    private val deskState by lazy { DeskStateFactory.liveDataFactory() as MutableLiveData<DeskState> }
    private val deskSource by lazy { DeskStateFactory.bufferFactory() as Channel<DeskIntent> }

    /** The intents the screen sends; CollectDeskStateCoroutine hands them to the state handler. */
    val deskIntents: Channel<DeskIntent>
        get() = deskSource

    init {
        viewModelScope.launch {
            CollectDeskStateCoroutine(this@DeskViewModel).invoke()
        }
    }

    /**
     * DeskFragment writes restored state straight into this LiveData and reads its current value
     * when saving.
     */
    fun getDeskLiveData(): MutableLiveData<DeskState> {
        return deskState
    }

}
