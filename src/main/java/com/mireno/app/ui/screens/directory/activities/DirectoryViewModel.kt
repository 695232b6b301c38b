/*
 * Funnels every dispatched DirectoryEvent through one shared flow that a coroutine started in init
 * collects for the view model's lifetime. LoadDirectory copies its mode into state; every other
 * event is handed to ViewModelEventCollector. The flow has no replay, so an event emitted while
 * nothing collects is not kept.
 */
package com.mireno.app.ui.screens.directory.activities

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.FeatureFlagProvider
import app.hilt.ui.DirectoryEvent
import directory.DirectoryState
import directory.LoadDirectory
import app.core4.requireValue
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import app.analytics2.AnalyticsTracker
import app.ui.events.ViewModelEventCollector

class DirectoryViewModel(
    val analytics: AnalyticsTracker,
    featureFlagProvider: FeatureFlagProvider,
) : ViewModel() {
    /**
     * Starts with a default DirectoryState, so the first LoadDirectory always has a value to copy.
     */
    private val stateLazy = lazy { MutableLiveData(DirectoryState()) }
    val state: MutableLiveData<DirectoryState>
        get() = stateLazy.value

    private val eventsLazy = lazy { MutableSharedFlow<DirectoryEvent>() }
    private val events: MutableSharedFlow<DirectoryEvent>
        get() = eventsLazy.value

    init {
        viewModelScope.launch {
            events.collect { event ->
                if (event is LoadDirectory) {
                    state.value = state.requireValue().copy(mode = event.mode)
                }
                // A picked coworker and Back go to the directory's handler (EMPLOYEE_SELECTED, BACK_BUTTON).
                if (event !is LoadDirectory) ViewModelEventCollector(this@DirectoryViewModel, 13).emit(event)
            }
        }
        // Recorded once per view model, not on each activity recreation.
        analytics.setCurrentScreen("directory")
    }

    fun dispatch(event: DirectoryEvent) {
        viewModelScope.launch { events.emit(event) }
    }
}
