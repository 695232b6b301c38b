package com.mireno.app.ui.screens.schedule.fragments.desk

import app.account.RoomMeetingsState
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import desk.CollectDeskStateCoroutine
import schedule.desk.DeskState
import schedule.desk.DeskStateFactory
import kotlinx.coroutines.launch

class DeskViewModel(
    private val featureConfigManager: RoomMeetingsState
) : ViewModel() {

    /**
     * Created on first access, by the collector or the fragment.
     */
    private val deskState by lazy { DeskStateFactory.getLiveDataFactory() }
    private val deskSource by lazy { DeskStateFactory.getBufferFactory() }

    /**
     * Collection starts when the view model is built and is cancelled when it is cleared.
     */
    init {
        viewModelScope.launch {
            CollectDeskStateCoroutine(this@DeskViewModel).invoke()
        }
    }

    fun getDeskLiveData(): MutableLiveData<DeskState> {
        return deskState
    }

}
