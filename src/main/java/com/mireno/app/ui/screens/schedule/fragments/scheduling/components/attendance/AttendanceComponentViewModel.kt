/*
 * Keeps the attendance component's state in a lazily created LiveData and moves it to loading or
 * error for the scheduling screen. A collector started in init runs for the view model's life, and
 * loads and intents are handed to coroutines in viewModelScope, so all of them stop when the view
 * model is cleared.
 */
package com.mireno.app.ui.screens.schedule.fragments.scheduling.components.attendance

import api.repository.EnvoyApiRepository
import app.attendance.AttendanceComponentState
import app.attendance.AttendanceEventType
import app.attendance.AttendanceIntent
import app.attendance.AttendanceStateFactory
import app.attendance.collectAttendanceState
import app.attendance.loadAttendanceCoroutine
import app.attendance.sendAttendanceIntent
import app.card.StateError
import app.core4.requireValue
import app.util2.LazyFactory
import app.analytics2.AnalyticsTracker
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import java.util.Date

class AttendanceComponentViewModel(
  val networkRepository: EnvoyApiRepository,
  val analyticsManager: AnalyticsTracker
) : ViewModel()
  {
    val attendanceState: Lazy<MutableLiveData<AttendanceComponentState>> =
      LazyFactory.create(AttendanceStateFactory.baseStateFactory)

    val attendanceEvents =
      LazyFactory.create(AttendanceStateFactory.eventChannelFactory)

    val state: MutableLiveData<AttendanceComponentState>
      get() = this.attendanceState.value

    init {
      viewModelScope.launch { collectAttendanceState() }
    }

    /** The attendance state, under the name the scheduling screen reads it by. */
    fun getAttendanceState(): MutableLiveData<AttendanceComponentState> = state

    fun loadAttendance(start: Date, end: Date) {
      val stateData = state
      // Marks the state as loading synchronously, through setValue on the calling thread, before
      // the load coroutine starts.
      stateData.value = stateData.requireValue().copy(type = AttendanceEventType.LOADING)
      viewModelScope.launch { loadAttendanceCoroutine(start, end) }
    }

    fun postError(error: StateError) {
      // postValue lets this run off the main thread, and the copy is built from the value held at
      // call time.
      state.postValue(
        state.requireValue().copy(type = AttendanceEventType.ERROR, error = error)
      )
    }

    fun handleAction(action: AttendanceIntent) {
      viewModelScope.launch { sendAttendanceIntent(action) }
    }
  }
