/*
 * Holds the calendar component's state for the scheduling screen and starts calendar loads. The
 * state LiveData and an event holder come lazily from CalendarStateSupplier. A collector runs in
 * viewModelScope from construction, and loads and intents run as coroutines there too.
 */
package com.mireno.app.ui.screens.schedule.fragments.scheduling.components.calendar

import app.remote.apollo.TemplateRepository
import app.core4.requireValue
import app.util2.LazyFactory
import app.account.RoomMeetingsState
import app.account.LocationManager2
import app.calendar.state.CalendarIntent
import app.calendar.state.CalendarComponentState
import app.calendar.state.CalendarStateSupplier
import app.calendar.state.collectCalendarState
import app.calendar.state.CalendarLoadingReducer
import app.calendar.state.loadCalendarStates
import app.calendar.state.sendIntent
import app.calendar.state.ClearSearchIntent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import java.util.Date

class CalendarComponentViewModel(
  val featureConfigManager: RoomMeetingsState,
  val officeLocationManager: LocationManager2,
  val client: TemplateRepository?,
) : ViewModel() {

  private val calendarState: Lazy<MutableLiveData<CalendarComponentState>> =
    LazyFactory.create(CalendarStateSupplier.stateFactory)

  val eventState = LazyFactory.create(CalendarStateSupplier.listFactory)

  val state: MutableLiveData<CalendarComponentState>
    get() = calendarState.value

  init {
    viewModelScope.launch { collectCalendarState() }
  }

  fun loadCalendar(start: Date?, end: Date?, loading: Boolean, reload: Boolean) {
    val s = state.requireValue()
    // A load is dropped while the state is LOADING or CALENDAR_LOADING, so repeated calls during a
    // load start no second coroutine.
    if (s.type == ClearSearchIntent.LOADING || s.type == ClearSearchIntent.CALENDAR_LOADING) {
      return
    }
    val stateData = state
    // The loading flag picks the reducer: true applies loadingReducer and false applies
    // calendarLoadingReducer. The result is set synchronously before the load coroutine is
    // launched.
    stateData.value =
      (if (loading) CalendarLoadingReducer.loadingReducer
      else CalendarLoadingReducer.calendarLoadingReducer).invoke(stateData.requireValue())
    viewModelScope.launch { loadCalendarStates(start, end, loading, reload) }
  }

  /** The calendar's state, under the name the scheduling view model reads it by. */
  fun getCalendarState(): MutableLiveData<CalendarComponentState> = state

  fun handleEvent(intent: CalendarIntent) {
    // sendIntent runs in its own coroutine so callers need not suspend.
    viewModelScope.launch { sendIntent(intent) }
  }
}
