/*
 * Holds a TimeRangeState in LiveData and changes it one intent at a time. updateSelection emits a
 * ClearSearchIntent on a shared flow, and the collector started in init reduces it against the
 * current value and stores the result, which observers of getStateLiveData then receive.
 */
package com.mireno.app.ui.views.timerange

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core4.requireValue
import app.listeners.ClearSearchIntent
import app.listeners.StateFactory
import app.listeners.TimeRangeState
import app.listeners.reduce
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import java.util.Date

class TimeRangeViewModel : ViewModel() {

    @Suppress("UNCHECKED_CAST")
    private val state by lazy { StateFactory.FIRST() as MutableLiveData<TimeRangeState> }
    private val limits by lazy { MutableSharedFlow<ClearSearchIntent>() }

    init {
        viewModelScope.launch {
            limits.collect { clearSearchIntent ->
                state.value = clearSearchIntent.reduce(state.value)
            }
        }
    }

    fun getStateLiveData(): MutableLiveData<TimeRangeState> = state

    fun updateSelection(clearSearchIntent: ClearSearchIntent) {
        viewModelScope.launch {
            limits.emit(clearSearchIntent)
        }
    }

    /**
     * Turns a step count into a date: with span 15, value 2 gives startOfDay plus 30 minutes, and
     * results outside startOfDay..endOfDay are coerced to the nearer bound.
     */
    fun clampToRange(value: Int): Date {
        // value counts span-sized steps, span being in minutes
        return Date(getStateLiveData().requireValue().startOfDay.time + value * getStateLiveData().requireValue().span * 60000L)
            .coerceIn(getStateLiveData().requireValue().startOfDay, getStateLiveData().requireValue().endOfDay)
    }
}
