/*
 * Backs the employee-selected sheet: it holds the sheet's state in LiveData and an unbounded
 * intent channel, and it starts the state observer on creation. UI actions either become
 * ViewIntents sent through handleIntent, or change the state directly through navigateTo followed
 * by a posted reset. loadReservations picks a one-day or one-week range by mode and loads either
 * the signed-in user's or the other employee's reservations. saveState and restoreState carry the
 * state across recreation under one Bundle key, and the companion's helpers report or clear the
 * map-mode trace timers.
 */
package com.mireno.app.ui.screens.home.dialogs.employee

import app.accounts.result.UserManager
import app.analytics2.AnalyticsTracker
import analytics.TraceTimers
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mireno.app.R
import com.mireno.app.ui.models.ScheduleDate
import com.mireno.data.core.models.Interval
import com.mireno.data.legacy.models.Employee
import com.mireno.data.legacy.models.Reservation
import app.employee.directory.EmployeeSheetStatus
import app.employee.directory.loadEmployeeReservations
import app.employee.directory.loadUserReservations
import app.employee.directory.observeEmployeeState
import employeesheet.PickOptions
import app.employee.directory.sendSelectedEmployee
import app.employee.directory.ViewIntent
import app.employee.directory.CheckInDeskClickIntent
import app.employee.directory.ScheduleDateClickIntent
import employeesheet.MapNearbyClickIntent
import employeesheet.ProfileClickIntent
import app.card.StateError
import app.util2.endOfDay
import app.core4.putParcelableSafe as putParcelableIfSmall
import app.core4.requireValue
import app.core4.startOfDay
import app.util2.endOfWeek
import app.util2.logTraceEvent
import app.util2.startOfWeek
import java.util.Date
import kotlinx.coroutines.launch
import app.account.DeskLocator
import app.account.RoomMeetingsState as FeatureConfigManager
import app.account.LocationManager2
import app.account.SessionManager2
import api.repository.EnvoyApiRepository
import api.repository.MapFeaturesRepository
import app.graphql.DeskOccupancyRules
import kotlinx.coroutines.channels.Channel

class EmployeeSelectedViewModel(
    val context: Context,
    val analytics: AnalyticsTracker,
    val dataStore: DeskOccupancyRules,
    val featureConfigManager: FeatureConfigManager,
    val selectionCache: MapFeaturesRepository,
    val networkRepository: EnvoyApiRepository,
    val userManager: UserManager,
    val officeLocationManager: LocationManager2,
    val envoyAccountConfig: DeskLocator,
) : ViewModel() {

    /**
     * Starts from a default EmployeeSelectedState, which restoreState may replace.
     */
    val uiState by lazy { MutableLiveData(EmployeeSelectedState()) }

    /**
     * events is a Lazy: the channel is created when events.value is first read, and UNLIMITED
     * capacity means sends never suspend.
     */
    val events = lazy { Channel<ViewIntent>(Channel.UNLIMITED) }

    init {
        viewModelScope.launch { observeEmployeeState(this@EmployeeSelectedViewModel) }
    }

    fun copyToClipboard(value: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip is labelled with the application name string.
        val clip = ClipData.newPlainText(context.getString(R.string.application_name), value)
        clipboard.setPrimaryClip(clip)
    }

    @JvmName("uiStateLiveData")
    fun getUiState(): MutableLiveData<EmployeeSelectedState> {
        return uiState
    }

    /**
     * List mode is any mode other than MAP.
     */
    fun isListMode() = isMapMode().not()

    fun isMapMode(): Boolean {
        return uiState.requireValue().mode == EmployeeSelectedDialog.Mode.MAP
    }

    fun isCurrentUserSelected(): Boolean {
        // The cast throws if the injected UserManager is not a SessionManager2.
        val sessionManager = userManager as SessionManager2
        // A user with no employee id never counts as selected; otherwise the two ids must be
        // equal.
        if (sessionManager.requireUser().employeeId != null) {
            val selectedUser = getUiState().requireValue().employee
            if (selectedUser?.id == sessionManager.requireUser().employeeId) {
                return true
            }
        }
        return false
    }

    fun loadReservations(employee: Employee, scheduledDate: ScheduleDate?, compareDate: Date?) {
        // The date falls back from the schedule day, to compareDate, to the current time.
        val date = scheduledDate?.date ?: compareDate ?: Date()

        val interval = Interval(startOfDay(date))
        // List mode covers the whole week: for a Wednesday, the range runs from the start of the
        // week's first day to the end of its last day. Map mode covers only the interval of that
        // one day.
        val start = if (isListMode()) startOfDay(date.startOfWeek()) else interval.start
        val end = if (isListMode()) date.endOfWeek().endOfDay() else interval.endDate

        // If the signed-in user's email equals the employee's, the user's own reservations load;
        // if both emails are null, this branch is taken as well.
        when ((userManager as SessionManager2).currentUser?.email) {
            employee.email -> viewModelScope.launch { loadUserReservations(this@EmployeeSelectedViewModel, start, end) }
            else -> viewModelScope.launch { loadEmployeeReservations(this@EmployeeSelectedViewModel, start, end, employee) }
        }
    }

    fun selectReservation(reservation: Reservation?) {
        // Only when maps are enabled and a reservation is given does the state move to the
        // nearby-desks destination with that reservation selected.
        if (featureConfigManager.state.maps && reservation != null) {
            uiState.value = uiState.requireValue().navigateTo(PickOptions.MAP_AVAILABLE_DESKS_NEARBY).copy(
                type = EmployeeSheetStatus.SELECTED_RESERVATION,
                reservationId = reservation.id,
                selectedReservation = reservation,
            )
        }

        // postValue delivers the reset later on the main thread, so observers first see the
        // navigated state. The reset is posted even when the branch above was skipped.
        uiState.postValue(uiState.requireValue().reset())
    }

    fun showError(error: StateError) {
        uiState.value = uiState.requireValue().copy(type = EmployeeSheetStatus.ERROR, error = error)
    }

    fun restoreState(savedInstanceState: Bundle) {
        // A missing entry falls back to a fresh default state.
        val savedState = savedInstanceState.getParcelable<EmployeeSelectedState>("instance.employee_selected_state")
        uiState.value = savedState ?: EmployeeSelectedState()
    }

    fun saveState(outState: Bundle) {
        // The state is saved with type RESTORE and no error, so a restored sheet does not show the
        // old error again.
        outState.putParcelableIfSmall(
            "instance.employee_selected_state",
            uiState.requireValue().copy(type = EmployeeSheetStatus.RESTORE, error = null),
        )
    }

    fun handleIntent(intent: ViewIntent) {
        viewModelScope.launch { sendSelectedEmployee(this@EmployeeSelectedViewModel, intent) }
    }

    /** The coworker's name or photo was tapped: open their profile. */
    fun navigateToEmployeeDetail() = handleIntent(ProfileClickIntent)

    /** "Explore more" on the map: the desks near the coworker's. */
    fun navigateToManageBookings() = handleIntent(MapNearbyClickIntent)

    /** "View desk details": the selected reservation's desk on the map. */
    fun navigateToReservationDetail() = applyState(this, PickOptions.MAP_AVAILABLE_DESKS_NEARBY)

    /** The check-in row was tapped: check into the selected reservation, if there is one. */
    fun navigateToCheckInSettings() {
        // Without a selected reservation, nothing is sent.
        val reservation = uiState.requireValue().selectedReservation ?: return
        handleIntent(CheckInDeskClickIntent(reservation, reservation.interval()))
    }

    /** A day of the weekly calendar was picked. */
    fun switchScheduleDate(date: Date) = handleIntent(ScheduleDateClickIntent(date))

    companion object {
        @JvmStatic
        fun applyState(sm: EmployeeSelectedViewModel, to: PickOptions) {
            // The navigation is set synchronously, and the reset is posted to arrive afterwards,
            // the same sequence as in selectReservation.
            sm.uiState.value = sm.uiState.requireValue().navigateTo(to)
            sm.uiState.postValue(sm.uiState.requireValue().reset())
        }

        @JvmStatic
        fun reportLoadTimes(sm: EmployeeSelectedViewModel) {
            // Timers are reported only in map mode, and a timer that is not found (null) is
            // skipped.
            if (sm.isMapMode()) {
                TraceTimers.timer("Load Time - Map Screen Employee Bottom Sheet")?.let {
                    sm.analytics.logTraceEvent(it)
                }

                TraceTimers.timer("Query Time - Employee Sheet Load Reservations")?.let {
                    sm.analytics.logTraceEvent(it)
                }
            }
        }

        @JvmStatic
        fun clearLoadTimers(sm: EmployeeSelectedViewModel) {
            // The same two timers are dropped, again only in map mode.
            if (sm.isMapMode()) {
                TraceTimers.timers.remove("Load Time - Map Screen Employee Bottom Sheet")
                TraceTimers.timers.remove("Query Time - Employee Sheet Load Reservations")
            }
        }
    }
}
