package com.mireno.app.ui.screens.schedule.fragments.scheduling.components.schedulesheet

import app.account.DeskLocator
import app.account.LocationManager2
import app.account.RoomMeetingsState
import app.accounts.result.UserManager
import app.core4.DateHelpers.shiftInterval
import app.util2.LazyFactory
import app.analytics2.AnalyticsTracker
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mireno.app.ui.screens.schedule.ScheduleViewModel
import com.mireno.data.core.models.Interval
import schedule.sheet.ScheduleStateProvider
import schedule.sheet.collectSelectedDates
import schedule.sheet.ScheduleIntent
import schedule.sheet.sendScheduleIntentCoroutine
import kotlinx.coroutines.launch
import java.util.Date

class ScheduleSheetComponentViewModel(
  private val analytics: AnalyticsTracker,
  private val envoyAccountConfig: DeskLocator,
  private val featureConfigManager: RoomMeetingsState,
  val officeLocationManager: LocationManager2,
  val userManager: UserManager,
) : ViewModel() {

  private val sheetState =
    LazyFactory.create(ScheduleStateProvider.defaultState)
  val sheetEvents =
    LazyFactory.create(ScheduleStateProvider.unlimitedChannel)

  val state
    get() = sheetState.value

  lateinit var viewModel: ScheduleViewModel

  init {
    viewModelScope.launch(
      block = { collectSelectedDates() }
    )
  }

  /** The sheet's state, under the name the scheduling screen reads it by. */
  fun getSheetState() = state

  /** The activity's schedule view model; the same one as [viewModel]. */
  var scheduleViewModel: ScheduleViewModel
    get() = viewModel
    set(value) {
      viewModel = value
    }

  /** The location's feature switches the sheet reads (multiple days, time range, start now). */
  val featureFlags: RoomMeetingsState
    get() = featureConfigManager

  /** The day's working hours (see [getInterval]). */
  fun getWorkingInterval(date: Date): Interval? = getInterval(date)

  fun handleEvent(intent: ScheduleIntent) {
    viewModelScope.launch(
      block = { sendScheduleIntentCoroutine(intent) }
    )
  }

  fun getInterval(
    date: Date,
  ): Interval? {
    // Without the room picker there is no workplace interval, and clampInterval then always
    // returns null.
    return if (featureConfigManager.isRoomPickerEnabled())
      envoyAccountConfig.getWorkplaceInterval(null, date)
    else null
  }

  // Narrows the shifted interval to the part that lies within the workplace interval of the day.
  fun clampInterval(
    other: Interval?,
    from: Date,
  ): Interval? {
    val tz = getInterval(from)
    // Null when either interval is missing, so callers must handle null.
    return if (tz != null && other != null) {
      val c = shiftInterval(other, from)
      // Keeps the later of the two starts and the earlier of the two ends. For example, workplace
      // 9:00–17:00 and shifted 8:00–12:00 give 9:00–12:00.
      c.copy(
        date = if (tz.date > c.date) tz.date else c.date,
        endDate = if (tz.endDate < c.endDate) tz.endDate else c.endDate
      )
    } else null
  }
}
