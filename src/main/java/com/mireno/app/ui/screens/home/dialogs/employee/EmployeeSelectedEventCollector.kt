/*
 * Turns each ViewIntent from the employee sheet into analytics calls and updates of the view
 * model's uiState LiveData. Most branches read the current state with requireValue, copy it with a
 * new EmployeeSheetStatus and write it back, so uiState must already hold a value before any
 * intent arrives. Desk check-in and release run as coroutines in the view model's scope.
 * Reservation loading and selection are handed to the view model. InitArgumentsIntent sets the
 * employee, mode and dates that later branches, such as the copy and schedule ones, read back from
 * the state.
 */
package com.mireno.app.ui.screens.home.dialogs.employee

import androidx.lifecycle.viewModelScope
import com.mireno.app.ui.screens.home.dialogs.employee.EmployeeSelectedDialog.Mode
import com.mireno.data.legacy.models.Reservation
import app.employee.directory.CheckInDeskClickIntent
import employeesheet.CopyEmailClickIntent
import employeesheet.CopyPhoneClickIntent
import employeesheet.DialPhoneClickIntent
import employeesheet.DismissIntent
import app.employee.directory.EditDeskClickIntent
import app.employee.directory.EmployeeSheetStatus
import app.employee.directory.FreeUpDeskClickIntent
import employeesheet.MapNearbyClickIntent
import employeesheet.PickOptions
import employeesheet.ProfileClickIntent
import app.employee.directory.ScheduleDateClickIntent
import app.employee.directory.ScheduleItemClickIntent
import employeesheet.SendEmailClickIntent
import app.employee.directory.ViewIntent
import app.core4.dayOfWeekName
import app.core4.requireValue
import app.core4.startOfDay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.util2.logScreenDisplayed as logScreenView
import app.employee.directory.checkInDesk
import app.employee.directory.releaseDesk

/**
 * Keeps no state of its own, since everything it reads or changes lives on the passed view model.
 */
class EmployeeSelectedEventCollector(private val viewModel: EmployeeSelectedViewModel) : FlowCollector<ViewIntent> {

    override suspend fun emit(intent: ViewIntent) {
        when (intent) {
            is InitArgumentsIntent -> {
                val mode = intent.mode
                // With skipLogging set, no analytics run. Otherwise MAP logs the screen with the
                // toolbar filter's name, which is null when there is none. HOME and SCHEDULE also
                // send a profile view event naming their screen, and any other mode logs nothing.
                if (!intent.skipLogging) {
                    viewModel.analytics.run {
                        when(mode) {
                            Mode.MAP ->
                                logScreenView("employee_details_sheet", intent.toolbarFilterMode?.name)
                            Mode.HOME -> {
                                logScreenView("employee_details_sheet")
                                sendTrackEvent("Viewed profile_sheet", "from_screen" to "home")
                            }
                            Mode.SCHEDULE -> {
                                logScreenView("employee_details_sheet")
                                sendTrackEvent("Viewed profile_sheet", "from_screen" to "schedule")
                            }
                            else -> {}
                        }
                    }
                }
                viewModel.uiState.apply {
                    val eState = requireValue()
                    val employee = intent.employee
                    // The sheet counts as the user's own when the employee id equals the signed-in
                    // user's employee id, and canCheckIn on the state reads this flag.
                    val isUser = employee.id == viewModel.userManager.requireUser().employeeId
                    val date = intent.date
                    val reservationId = intent.activeReservationId
                    val scheduleDate = intent.scheduleDate
                    // Fields not named here, such as reservations and scheduleDateMap, carry over
                    // from the previous state.
                    value = eState.copy(
                        type = EmployeeSheetStatus.INIT_VIEW,
                        mode = mode,
                        employee = employee,
                        isUser = isUser,
                        reservationId = reservationId,
                        date = date,
                        scheduleDate = scheduleDate,
                        moveToLastDialog = eState.moveToLastDialog,
                        showSitNearbyButton = eState.showSitNearbyButton
                    )
                    // Loading is started only after the new employee and dates are in the state.
                    viewModel.loadReservations(employee, scheduleDate, date)
                }
            }
            is FreeUpDeskClickIntent -> {
                // launch lets emit return without waiting for the release. The job belongs to
                // viewModelScope and is cancelled when the view model is cleared.
                viewModel.viewModelScope.launch {
                    releaseDesk(viewModel, intent.reservation, intent.interval)
                }
            }
            is CheckInDeskClickIntent -> {
                viewModel.viewModelScope.launch {
                    checkInDesk(viewModel, intent.reservation, intent.interval)
                }
            }
            is SendEmailClickIntent -> {
                viewModel.analytics.sendTrackEvent("employee_email_address_tapped", "screen" to "employee_details_sheet")
                viewModel.uiState.apply {
                    value = requireValue().copy(
                        type = EmployeeSheetStatus.SEND_EMAIL
                    )
                }
            }
            is DialPhoneClickIntent -> {
                viewModel.analytics.sendTrackEvent("employee_phone_number_tapped", "screen" to "employee_details_sheet")
                viewModel.uiState.apply {
                    value = requireValue().copy(
                        type = EmployeeSheetStatus.DIAL_PHONE_NUMBER
                    )
                }
            }
            is CopyEmailClickIntent -> {
                viewModel.analytics.sendTrackEvent("employee_email_address_copied", "screen" to "employee_details_sheet")
                // A missing employee or email throws IllegalStateException before anything is
                // copied or the status changes.
                val email = viewModel.uiState.requireValue().employee?.email
                    ?: throw IllegalStateException("${String::class.simpleName} is not found.")
                // The copy runs before the status change, so observers get EMAIL_ADDRESS_COPIED
                // only after copyToClipboard has returned.
                viewModel.copyToClipboard(email)
                viewModel.uiState.apply {
                    value = requireValue().copy(
                        type = EmployeeSheetStatus.EMAIL_ADDRESS_COPIED
                    )
                }
            }
            is CopyPhoneClickIntent -> {
                viewModel.analytics.sendTrackEvent("employee_phone_number_copied", "screen" to "employee_details_sheet")
                // Same rule as the email branch: without an employee or phone number this throws
                // before anything is copied.
                val phoneNumber = viewModel.uiState.requireValue().employee?.phoneNumber
                    ?: throw IllegalStateException("${String::class.simpleName} is not found.")
                viewModel.copyToClipboard(phoneNumber)
                viewModel.uiState.apply {
                    value = requireValue().copy(
                        type = EmployeeSheetStatus.PHONE_NUMBER_COPIED
                    )
                }
            }
            is ProfileClickIntent ->
                EmployeeSelectedViewModel.applyState(viewModel, PickOptions.PROFILE)
            is EditDeskClickIntent -> {
                val reservation = intent.reservation
                // In map mode the reservation is kept on the state for editing and the status
                // becomes DESK_RESERVATION_EDITING. In any other mode it goes to selectReservation
                // instead.
                if (viewModel.isMapMode()) {
                    viewModel.uiState.apply {
                        value = requireValue().copy(type = EmployeeSheetStatus.DESK_RESERVATION_EDITING, editingReservation = reservation)
                    }
                } else viewModel.selectReservation(reservation)
            }
            is MapNearbyClickIntent -> EmployeeSelectedViewModel.applyState(viewModel, PickOptions.MAP_AVAILABLE_DESKS_NEARBY)
            is ScheduleDateClickIntent -> {
                viewModel.analytics.trackElementTapped(
                    "employee_schedule_calendar_week",
                    "day_of_week",
                    dayOfWeekName(intent.date),
                    "employee_details_sheet"
                )
                viewModel.uiState.requireValue().run {
                    val date = intent.date
                    // Prefer a loaded reservation on that day, else the first one scheduled for it
                    val addedDate = reservations.find {
                        it.startDate()?.let { start -> startOfDay(start) } == startOfDay(date)
                    }
                    val reservation: Reservation? = if (addedDate == null) {
                        // The fallback key is also midnight, so scheduleDateMap has to be keyed by
                        // start-of-day Dates. A missing key gives null, but an entry whose
                        // reservations list is empty makes first() throw NoSuchElementException.
                        val key = startOfDay(date)
                        scheduleDateMap[key]?.reservations?.first()
                    } else addedDate
                    // This receives null when neither lookup finds a reservation for that day.
                    viewModel.selectReservation(reservation)
                }
            }
            is ScheduleItemClickIntent -> viewModel.selectReservation(intent.reservation)
            is DismissIntent -> {
                viewModel.uiState.apply {
                    val complete = intent.completeDismissal
                    // Setting value reaches observers with DISMISS at once.
                    value = requireValue().copy(type = EmployeeSheetStatus.DISMISS, completeDismissal = complete)
                    // requireValue here already returns the DISMISS state. postValue queues its
                    // reset for the main thread, so the sheet returns to BASE with no error only
                    // after DISMISS has been delivered, and completeDismissal stays set.
                    postValue(requireValue().reset())
                }
            }
        }
    }

}
