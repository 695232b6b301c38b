/*
 * Keeps the schedule screen's state, including a map from Date to ScheduleDate, in a LiveData and
 * handles ScheduleIntent actions in viewModelScope. init starts the state collector, and onAction
 * sends each action in its own coroutine. The map can be read per date and merged from outside
 * through the companion. It can also be saved to and restored from a Bundle under one key built
 * from the class name.
 */
package com.mireno.app.ui.screens.schedule

import app.account.LocationManager2
import app.account.RoomMeetingsState
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mireno.app.ui.models.ScheduleDate
import app.core4.BundleIntentUtils
import app.core4.LiveDataUtils
import java.util.Date
import java.util.LinkedHashMap
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import api.repository.EnvoyApiRepository
import app.schedule.state.collectScheduleStateCoroutine
import app.schedule.state.ScheduleIntent
import app.schedule.state.ScheduleState
import app.schedule.state.ScheduleStateFactory
import app.schedule.state.ScheduleType
import app.schedule.state.sendScheduleEventCoroutine

class ScheduleViewModel(
    val featureConfigManager: RoomMeetingsState,
    val networkRepository: EnvoyApiRepository,
    val officeLocationManager: LocationManager2
) : ViewModel() {

    /**
     * The generic cast is unchecked, so a LiveData holding another element type is not caught here
     * and fails only when its value is used as a ScheduleState.
     */
    private val scheduleState by lazy { ScheduleStateFactory.viewModelFactory() as MutableLiveData<ScheduleState> }
    val dateMapEventChannel by lazy { ScheduleStateFactory.listFactory() as Channel<Any?> }

    init {
        viewModelScope.launch {
            collectScheduleStateCoroutine()
        }
    }

    fun onAction(action: ScheduleIntent) {
        viewModelScope.launch {
            sendScheduleEventCoroutine(action)
        }
    }

    /** The schedule state, as the activity reads it. */
    val state: MutableLiveData<ScheduleState>
        get() = scheduleState

    fun getScheduleLiveData(): MutableLiveData<ScheduleState> {
        return scheduleState
    }

    /**
     * Date keys match by their millisecond value, so a date differing by any time of day returns
     * null.
     */
    fun getScheduleDate(date: Date): ScheduleDate? {
        return LiveDataUtils.requireValue(getScheduleLiveData()).dateMap[date]
    }

    companion object {
        /**
         * Changes the current state's map in place without setting a new value, so observers are
         * not notified until the LiveData is next set.
         */
        fun mergeDateMap(viewModel: ScheduleViewModel, dateMap: LinkedHashMap<Date, ScheduleDate>) {
            viewModel.run {
                val v = LiveDataUtils.requireValue(getScheduleLiveData())
                v.dateMap.putAll(dateMap)
            }
        }
    }

    fun saveState(bundle: Bundle) {
        // restoreState reads the same key, and only the map is carried over, with the type reset
        // to BASE.
        val key = "instance.state." + ScheduleViewModel::class.simpleName
        val state = ScheduleState(ScheduleType.BASE, LiveDataUtils.requireValue(getScheduleLiveData()).dateMap)
        BundleIntentUtils.putParcelableIfSmall(bundle, key, state)
    }

    /**
     * If the bundle holds nothing under the key, the state falls back to a fresh default
     * ScheduleState.
     */
    fun restoreState(bundle: Bundle) {
        bundle.getParcelable<ScheduleState>(
            "instance.state." + ScheduleViewModel::class.simpleName
        )?.let { state ->
            scheduleState.value = state
        } ?: run {
            scheduleState.value = ScheduleState()
        }
    }
}
