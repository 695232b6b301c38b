/*
 * Drives the schedule screen's date selection and calendar loading. State lives in uiState, and
 * intents travel through calendarState to SchedulingCollector, which init starts. Date taps arrive
 * at onDateClicked. It reads day data from CalendarComponentViewModel when mobile schedule queries
 * are enabled, and from the activity's ScheduleViewModel otherwise, then either toggles the date
 * in the multi-selection or selects a single date. The companion's fetchSchedule and selectDate
 * ask ScheduleViewModel for a date range and answer through callbacks that set loading types,
 * refresh the calendar or post errors. Both lateinit view models must be assigned before dates are
 * clicked or fetched.
 */
package com.mireno.app.ui.screens.schedule.fragments.scheduling

import app.analytics2.AnalyticsTracker
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mireno.app.ui.models.ScheduleDate
import com.mireno.app.ui.screens.schedule.ScheduleViewModel
import com.mireno.app.ui.screens.schedule.fragments.scheduling.components.calendar.CalendarComponentViewModel
import com.mireno.data.core.models.Interval
import app.util2.startOfWeek
import app.account.LocationManager2
import app.account.RoomMeetingsState
import dagger.hilt.android.lifecycle.HiltViewModel
import app.card.StateError
import app.core4.atTimeZoneOffset as atZoneOffset
import app.util2.endOfDay
import app.core4.endOfMonth
import app.core4.firstOfMonth
import app.core4.isAfterLeadTime as isAfterMinutesInZone
import com.mireno.data.core.models.overlaps
import app.core4.requireValue
import app.core4.DateHelpers.shiftInterval
import app.core4.startOfDay
import app.core.FeatureFlagProvider
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import app.preferences.AppPreferences
import app.remote.apollo.TemplateRepository
import app.schedule.state.FetchEmployeeRegistrationIntent as FetchIntent
import app.models.convert.ErrorStateFactory
import scheduling.LoadCalendarDateCoroutine
import scheduling.ScheduleKind
import scheduling.SchedulingCollector
import scheduling.SchedulingIntent
import scheduling.FetchScheduleIntent
import scheduling.MultiSelectTappedIntent
import androidx.navigation.NavBackStackEntry
import scheduling.SchedulingState
import scheduling.SendEventCoroutine
import app.schema.CalendarDisabledReason
import app.accounts.result.UserManager

@HiltViewModel
class SchedulingViewModel @Inject constructor(
    val envoyPreferences: AppPreferences,
    val analytics: AnalyticsTracker,
    val featureConfigManager: RoomMeetingsState,
    val featureFlagProvider: FeatureFlagProvider,
    val userManager: UserManager,
    val officeLocationManager: LocationManager2,
    val scheduleRepository: TemplateRepository?
) : ViewModel() {

    /**
     * JvmName gives the getter the name uiStateLiveData, which would otherwise clash on the JVM
     * with the getUiState function.
     */
    @get:JvmName("uiStateLiveData")
    val uiState: MutableLiveData<SchedulingState> by lazy { MutableLiveData(SchedulingState()) }
    val calendarState by lazy { Channel<SchedulingIntent>() }

    /**
     * Reading either property before it is set throws UninitializedPropertyAccessException;
     * isScheduleViewModelInitialized lets callers check the first one.
     */
    lateinit var scheduleViewModel: ScheduleViewModel
    lateinit var calendarComponentViewModel: CalendarComponentViewModel

    init {
        viewModelScope.launch(block = SchedulingCollector(this))
        analytics.setCurrentScreen("schedule")
    }

    fun getUiState(): MutableLiveData<SchedulingState> = uiState

    /**
     * Posted rather than set, so it can be called from any thread and the error state is applied
     * later on the main thread.
     */
    fun setError(error: StateError) {
        uiState.postValue(
            uiState.requireValue().withError(error = error)
        )
    }

    /**
     * Decides what a tap does in multi-selection. The checks run in order and the first match
     * wins: the registration-invite guard, the scheduling limit, full capacity, unavailability,
     * and only then the toggle.
     */
    private fun handleDateSelection(
        selectedDate: Date,
        selectedInterval: Interval?,
        scheduleDate: ScheduleDate?,
        available: Boolean,
        capacityFull: Boolean
    ) {
        // The invite interval is moved onto the tapped date so that it can be compared with that
        // day's reservations.
        val interval = if (selectedInterval != null) {
            shiftInterval(selectedInterval, selectedDate)
        } else null
        // For a date with a registration invite, the selection stays unchanged when booking
        // history is off, no interval is given, or a reservation overlaps the interval. Posting
        // the same list still emits a new state.
        if (scheduleDate?.registrationInvite != null) {
            if (!featureConfigManager.isBookingHistoryEnabled() || interval == null ||
                scheduleDate.reservations.any { it.interval()?.overlaps(interval) == true }
            ) {
                return uiState.postValue(
                    uiState.requireValue().selectMultiDates(
                        uiState.requireValue().multiDateSelectionList
                    )
                )
            }
        }

        // A limit of zero means dates are never blocked by the scheduling window.
        val capacityLimit = getCapacityLimit()
        // The date is blocked while it is not yet past the limit in the active location's time
        // zone. The posted limitDate applies the same limit to the current time.
        if (capacityLimit != 0 &&
            !isAfterMinutesInZone(selectedDate, capacityLimit, officeLocationManager.findActiveLocation()?.timeZone)
        ) {
            analytics.sendTrackEvent("Scheduling Limits - Not Yet Available Tapped", "screen" to "schedule")
            return uiState.postValue(uiState.requireValue()
                .copy(type = ScheduleKind.NOT_SCHEDULABLE,
                      limitDate = atZoneOffset(
                          getCapacityLimit() ?: 0,
                          officeLocationManager.findActiveLocation()?.timeZone,
                          Date()
                      )
                )
            )
        }
        if (capacityFull) {
            return uiState.postValue(uiState.requireValue().copy(
                type = ScheduleKind.AT_CAPACITY_DATE_SELECT,
                invalidDate = selectedDate)
            )
        }
        // An unavailable date that is neither blocked nor full is ignored and the state does not
        // change.
        if (!available) return

        // Toggles the date: with [Mon] selected, tapping Mon gives [] and tapping Tue gives [Mon,
        // Tue]. Dates match by Date equality, to the millisecond.
        val currentSelections = uiState.requireValue().multiDateSelectionList.toMutableList()
        if (currentSelections.contains(selectedDate)) {
            currentSelections.remove(selectedDate)
        } else {
            currentSelections.add(selectedDate)
        }
        uiState.postValue(uiState.requireValue().selectMultiDates(currentSelections))
    }

    /**
     * The loading type is set synchronously before the coroutine starts, so observers see it
     * first.
     */
    private fun loadCalendarDate(date: Date, checkRegistered: Boolean = false) {
        uiState.value =  uiState.requireValue()
            .copy(type = ScheduleKind.LOADING_CALENDAR_DATE)
        viewModelScope.launch(block = LoadCalendarDateCoroutine(
            viewModel = this,
            forDate = date,
            checkRegistered = checkRegistered
        ))
    }

    /** Loads the calendar info of [date] again, as the error view's reload does. */
    fun loadDate(date: Date) = loadCalendarDate(date)

    /**
     * Returns null when scheduling limits are off, no location is active, or the location has no
     * offset. Negative offsets are clamped, so -30 becomes 0, which handleDateSelection treats as
     * no limit.
     */
    private fun getCapacityLimit(): Int? {
        return if (featureConfigManager.state.schedulingLimits) {
            officeLocationManager
                .findActiveLocation()
                ?.scheduleLimitOffset
                ?.coerceAtLeast(0)
        } else null
    }

    /**
     * Returns the state's isMultiSelection flag, which onDateClicked uses to choose between
     * toggling a date and selecting a single one.
     */
    fun isCalendarLoaded(): Boolean = uiState.requireValue().isMultiSelection

    fun onDateClicked(date: Date, inviteInterval: Interval?, checkRegistered: Boolean = false) {
        if (featureConfigManager.isMobileScheduleQueriesEnabled()) {
            // A date missing from the component's map gives null, which counts as unavailable and
            // not full.
            val dateState = calendarComponentViewModel.getCalendarState().requireValue()
                .calendarDateMap[date]
            when {
                isCalendarLoaded() -> {
                    // scheduleDate is passed as null here, so handleDateSelection skips its
                    // registration-invite check.
                    handleDateSelection(
                        selectedDate = date,
                        selectedInterval = inviteInterval,
                        scheduleDate = null,
                        available = dateState?.available == true,
                        capacityFull = dateState?.disabledReasons
                            ?.contains(CalendarDisabledReason.NO_CAPACITY) == true
                    )
                }
                else -> {
                    val scheduleDate = scheduleViewModel.getScheduleDate(date)
                    // A cached date is selected directly with its first reservation's id, or with
                    // null if it has no reservations. checkRegistered forces a load instead.
                    if (scheduleDate != null && !checkRegistered) {
                        uiState.value = uiState.requireValue()
                            .selectDate(scheduleDate.reservations.firstOrNull()?.id, date)
                    } else {
                        loadCalendarDate(date, checkRegistered)
                    }
                }
            }
        } else {
            when {
                isCalendarLoaded() -> {
                    val scheduleDate = scheduleViewModel.getScheduleDate(date)
                    // A date missing from the cache counts as unavailable and not full; for
                    // example, maxOccupancy 10 with 10 registered is full.
                    val available = scheduleDate?.available == true
                    // Full only when maxOccupancy is set and peopleRegistered reaches or exceeds
                    // it.
                    val capacityFull = scheduleDate?.maxOccupancy != null &&
                            scheduleDate.peopleRegistered >= scheduleDate.maxOccupancy
                    handleDateSelection(
                        selectedDate = date,
                        selectedInterval = inviteInterval,
                        scheduleDate = scheduleDate,
                        available = available,
                        capacityFull = capacityFull
                    )
                }
                else -> {
                    // Outside multi-selection, this path selects the date with no reservation id
                    // and loads nothing.
                    uiState.postValue(
                        uiState.requireValue().selectDate(null, date)
                    )
                }
            }
        }
    }

    /**
     * Each call launches its own SendEventCoroutine on viewModelScope.
     */
    fun submitInvite(intent: SchedulingIntent) {
        viewModelScope.launch(block = SendEventCoroutine(
            viewModel = this,
            intent = intent
        ))
    }

    /**
     * Outside multi-selection the list is cleared, so a single-mode state holding [Mon] posts an
     * empty list.
     */
    fun refreshCalendar() {
        uiState.postValue(
            uiState.requireValue().copy(
                type = ScheduleKind.UPDATE_CALENDAR,
                multiDateSelectionList = if (uiState.requireValue().isMultiSelection) {
                    uiState.requireValue().multiDateSelectionList
                } else emptyList()
            )
        )
    }

    /** Sends [intent] to the view model's handler; the screen's name for [submitInvite]. */
    fun handleEvent(intent: SchedulingIntent) = submitInvite(intent)

    /** Whether the activity's schedule view model has been handed over yet. */
    fun isScheduleViewModelInitialized(): Boolean = this::scheduleViewModel.isInitialized

    /** The toolbar's "select multiple" toggles between single and multiple date selection. */
    fun onSelectMultipleClicked() = submitInvite(MultiSelectTappedIntent)

    /** The attendance tab shows when the location's employee attendance feature is on. */
    fun isAttendanceTabEnabled(): Boolean = featureConfigManager.state.employeeAttendance.enabled

    /**
     * Reads what a screen opened from here left in [entry]'s saved state: a true
     * [KEY_SCHEDULE_REFRESH] reloads the schedule once.
     */
    fun handleNavigationResult(entry: NavBackStackEntry?) {
        // A null entry, or a handle without the key, does nothing.
        val handle = entry?.savedStateHandle ?: return
        // remove both reads and clears the key, so one result triggers only one reload even if
        // this runs again.
        if (handle.remove<Boolean>(KEY_SCHEDULE_REFRESH) == true) {
            submitInvite(FetchScheduleIntent(true))
        }
    }

    /** Member forms of the companion's steps, for the intent handler. */
    fun fetchSchedule(checkRegistered: Boolean) = fetchSchedule(this, checkRegistered)

    /**
     * Delegates to the companion version, which takes the view model explicitly.
     */
    fun selectDate(date: Date) = selectDate(this, date)

    fun setLoadingState(checkRegistered: Boolean) = setLoadingState(this, checkRegistered)

    companion object {
        /** Saved-state key under which a screen opened from the schedule asks it to reload. */
        const val KEY_SCHEDULE_REFRESH = "KEY_SCHEDULE_REFRESH"

        // Does nothing when mobile schedule queries are enabled. Otherwise it requests the current
        // month, widened back to the start of the week that holds its first day, through the end
        // of its last day. For example, if the 1st falls midweek, the range starts on that week's
        // first day.
        fun fetchSchedule(viewModel: SchedulingViewModel, checkRegistered: Boolean) {
            if (viewModel.featureConfigManager.isMobileScheduleQueriesEnabled()) return
            viewModel.scheduleViewModel.onAction(FetchIntent(
                startDate = Date().firstOfMonth().startOfWeek().startOfDay(),
                endDate = Date().endOfMonth().endOfDay(),
                onPreload = {
                    setLoadingState(viewModel, checkRegistered)
                },
                onSuccess = {
                    if (viewModel.uiState.requireValue()
                            .isLoading) {
                        // Only applied while the state is still the preload's loading type. This value is
                        // set synchronously, then refreshCalendar posts UPDATE_CALENDAR on top of
                        // it.
                        viewModel.uiState.value = viewModel.uiState.requireValue()
                            .copy(
                                type = when {
                                // checkRegistered takes precedence, so when employeeScheduling is
                                // also on the type is still UPDATE_CALENDAR.
                                checkRegistered -> ScheduleKind.UPDATE_CALENDAR
                                viewModel.featureConfigManager.state.employeeScheduling -> ScheduleKind.MULTI_SELECT_READY
                                else -> ScheduleKind.IDLE
                            })
                    }
                    // Posted even when another update (a month's refresh from the cache) took the loading state first,
                    // so the card and calendar read the merged days.
                    viewModel.refreshCalendar()
                },
                onError = {
                    viewModel.setError(ErrorStateFactory.genericError())
                },
                onNetworkError = {
                    viewModel.setError(ErrorStateFactory.networkError())
                }
            ))
        }

        // Also does nothing when mobile schedule queries are enabled. It fetches the tapped date's
        // whole month, without fetchSchedule's week widening, only when that day is not cached; a
        // cached day just refreshes the calendar.
        fun selectDate(viewModel: SchedulingViewModel, date: Date) {
            if (viewModel.featureConfigManager.isMobileScheduleQueriesEnabled()) return
            if (viewModel.scheduleViewModel.getScheduleDate(date.startOfDay()) == null) {
                viewModel.scheduleViewModel.onAction(FetchIntent(
                    startDate = date.firstOfMonth(),
                    endDate = date.endOfMonth(),
                    onPreload = {
                        viewModel.loadCalendarDate(date)
                    },
                    onSuccess = {
                        viewModel.refreshCalendar()
                    },
                    onError = {
                        viewModel.setError(ErrorStateFactory.genericError())
                    },
                    onNetworkError = {
                        viewModel.setError(ErrorStateFactory.networkError())
                    },
                ))
            } else viewModel.refreshCalendar()
        }

        // Sets the type synchronously through value, so it must run on the main thread.
        // checkRegistered picks LOADING, otherwise CALENDAR_LOADING.
        private fun setLoadingState(
            viewModel: SchedulingViewModel,
            checkRegistered: Boolean
        ) {
            if (checkRegistered) {
                viewModel.uiState.value = viewModel.uiState.requireValue().copy(
                    type = ScheduleKind.LOADING
                )
            } else {
                viewModel.uiState.value = viewModel.uiState.requireValue().copy(
                    type = ScheduleKind.CALENDAR_LOADING
                )
            }
        }
    }
}
