package com.mireno.app.ui.screens.home.components.attendance

import app.account.LocationManager2
import app.account.RoomMeetingsState
import app.analytics2.AnalyticsTracker
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.attendance.week.AttendanceIntent
import app.attendance.week.AttendanceWeekComponentState
import app.attendance.week.loadCalendarStatesTask
import app.attendance.week.loadRegistrationDatesTask
import app.attendance.week.LoadState
import app.attendance.week.sendAttendanceEventTask
import app.attendance.week.WeekIntentCollector
import app.card.StateError
import app.core4.atTimeZoneOffset as atZoneOffset
import app.core4.nextWeek
import app.core4.requireValue
import app.core4.toCalendar
import java.time.temporal.WeekFields
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch
import api.repository.EnvoyApiRepository
import app.remote.apollo.TemplateRepository
import app.accounts.result.UserManager
import app.util2.endOfWeek
import kotlin.lazy as lazySafe
import app.core4.startOfDay
import kotlinx.coroutines.channels.Channel

class AttendanceWeekComponentViewModel(
    val analytics: AnalyticsTracker,
    val featureConfigManager: RoomMeetingsState,
    val networkRepository: EnvoyApiRepository,
    val officeLocationManager: LocationManager2,
    val attendanceRepository: TemplateRepository,
    val userManager: UserManager
) : ViewModel() {

    private val stateLiveData by lazySafe { MutableLiveData(AttendanceWeekComponentState(LoadState.BASE, emptyMap(), emptyMap(), startOfDay(Date()), null, null, 0, false, null)) }
    val eventChannel = lazySafe { Channel<AttendanceIntent>(Channel.UNLIMITED) }

    /** The intent queue that WeekIntentCollector reads. */
    val eventLiveData: Channel<AttendanceIntent> get() = eventChannel.value

    /** The component state (same as [getState]). */
    val state: MutableLiveData<AttendanceWeekComponentState> get() = stateLiveData

    init {
        viewModelScope.launch { WeekIntentCollector(this@AttendanceWeekComponentViewModel).collectIntents() }
        val currentDate = Date()

        // always start with current week
        val startDate = run {
            val locale = Locale.getDefault()
            val calendar = currentDate.toCalendar()

            // convert java.time day numbering (Monday = 1) to Calendar's (Sunday = 1)
            val startDay = WeekFields.of(locale).firstDayOfWeek.value
            // For example, a Sunday-first locale gives 7, and (7 % 7) + 1 = 1, which is
            // Calendar.SUNDAY. A Monday-first locale gives 1, which becomes 2, Calendar.MONDAY.
            calendar.firstDayOfWeek = (startDay % 7) + 1

            // go back to the first day of the current week
            calendar.set(Calendar.DAY_OF_WEEK, calendar.firstDayOfWeek)
            calendar.time
        }

        // The default range end is the end of next week, taken from a fresh Date.
        val endDate = Date().nextWeek().endOfWeek()

        // skip when already loading
        val state = getState().requireValue()
        if (state.loadState != LoadState.LOADING) {
            // show loading screen since this is the first load.
            state.let {
                getState().setValue(it.copy(loadState = LoadState.LOADING))
            }

            // The resolved date is passed as the end of the range. Only the first load receives
            // showError = false.
            val adjustedStartDate = resolveStartDate(startDate, endDate)

            if (featureConfigManager.isMobileScheduleQueriesEnabled()) {
                loadWeekFromApi(startDate, adjustedStartDate, false)
            } else {
                loadWeekFromLegacy(startDate, adjustedStartDate, false)
            }
        }
    }

    /**
     * Returns the end of the start date's week when look-ahead is enabled and the office start date
     * lies before the following week or before that week's end; otherwise returns the given end date.
     */
    fun resolveStartDate(startDate: Date, endDate: Date): Date {
        val locationStartDate = getOfficeStartDate()
        val extendLookAhead = featureConfigManager.state.schedulingLimits
        // With look-ahead on and an office start date before next week, the range stops at the end
        // of the current week. Otherwise it runs to the given end date.
        return if (extendLookAhead && locationStartDate != null && (startDate.nextWeek().after(locationStartDate) || startDate.endOfWeek().after(locationStartDate))) {
            startDate.endOfWeek()
        } else {
            endDate
        }
    }

    /**
     * Office start date derived from the active location's schedule offset (negative offsets count as 0),
     * or null when look-ahead is disabled.
     */
    fun getOfficeStartDate(): Date? {
        return if (featureConfigManager.state.schedulingLimits) {
            // A negative offset is clamped to 0. A missing active location or offset also counts
            // as 0.
            val offset = officeLocationManager.findActiveLocation()?.scheduleLimitOffset?.let {
                if (it < 0) 0 else it
            }
            val now = Date()
            atZoneOffset(offset ?: 0, officeLocationManager.findActiveLocation()?.timeZone, now)
        } else {
            null
        }
    }

    @JvmName("stateLiveData")
    fun getState(): MutableLiveData<AttendanceWeekComponentState> = stateLiveData

    fun loadWeekFromApi(startDate: Date, endDate: Date, showError: Boolean) {
        viewModelScope.launch { loadCalendarStatesTask(startDate, endDate, showError) }
    }

    fun loadWeekFromLegacy(startDate: Date, endDate: Date, showError: Boolean) {
        viewModelScope.launch { loadRegistrationDatesTask(startDate, endDate, showError) }
    }

    /***
     * Show an error on the Card screen
     */
    fun showError(error: StateError) {
        // setValue must be called on the main thread, and the state changes immediately.
        getState().setValue(getState().requireValue().copy(loadState = LoadState.ERROR, error = error))
    }

    // ------------------ Events ------------------

    fun handleAction(intent: AttendanceIntent) {
        viewModelScope.launch { sendAttendanceEventTask(intent) }
    }

    /** Same as [handleAction]; the home screen sends its attendance intents by this name. */
    fun onIntent(intent: AttendanceIntent) = handleAction(intent)
}
