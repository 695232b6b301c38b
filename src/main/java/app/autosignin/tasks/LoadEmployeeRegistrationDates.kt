/*
 * Requests registration dates from the start to the end of the current day and uses only the first
 * entry. That entry is wrapped in a ScheduleDate to decide the employee-registration enablement.
 * Pending approval is checked before denial, and anything else maps to NONE. The enablement is
 * written into the existing map in place, then the state is republished with type
 * EMPLOYEE_REGISTRATION_LOADED. An empty result, a server error (with its status code) and a
 * network error are each reported through onError with their own message.
 */
package app.autosignin.tasks

import app.card.AutoCheckInFailure
import app.card.AutoCheckInType
import app.core4.endOfDay
import app.core4.requireValue
import app.core4.startOfDay
import app.graphql.EmployeeRegistrationPartialDay
import app.graphql.RegistrationDateInfo
import app.models.convert.inviteDenied
import app.models.convert.invitePendingApproval
import autosignin.VisitorStateType
import com.mireno.app.ui.models.ScheduleDate
import com.mireno.app.ui.screens.profile.activities.autosigninsettings.AutoSignInSettingsViewModel
import com.mireno.services.core.responses.EnvoyResponse
import java.util.Date

/**
 * Fetches the employee's registration for today at [locationId] and records whether auto sign-in can rely on it;
 * every failure path reports through onError instead of throwing.
 */
suspend fun loadEmployeeRegistrationDates(viewModel: AutoSignInSettingsViewModel, locationId: String) {
    val response = viewModel.networkRepository.getRegistrationDates(
        locationId,
        startOfDay(Date()),
        endOfDay(Date()),
        false)
    when (response) {
        is EnvoyResponse.Success -> {
            val data = response.requiredResponse as EmployeeRegistrationPartialDay
            // The dates list is cast to ArrayList, and an empty list gives null, which goes to the
            // no-dates error.
            val registrationDate = (data.employeeRegistrationPartialDay.registrationDates as ArrayList<RegistrationDateInfo>).firstOrNull()
            if (registrationDate != null) {
                val scheduleDate = ScheduleDate(registrationDate)
                // An entry that is both pending and denied maps to
                // EMPLOYEE_REGISTRATION_INCOMPLETE, because pending is checked first.
                val enablement = when {
                    scheduleDate.invitePendingApproval -> AutoSignInSettingsViewModel.createEnablement(
                        AutoCheckInFailure.EMPLOYEE_REGISTRATION_INCOMPLETE)
                    scheduleDate.inviteDenied -> AutoSignInSettingsViewModel.createEnablement(
                        AutoCheckInFailure.EMPLOYEE_REGISTRATION_NOT_APPROVED)
                    else -> AutoSignInSettingsViewModel.createEnablement(
                        AutoCheckInFailure.NONE)
                }
                (viewModel.getStateData().requireValue().enablementMap as MutableMap)[AutoCheckInType.EMPLOYEE_REGISTRATION_COMPLETED] = enablement
                // Changing the map alone sets no new value on stateData, so a copy is assigned to
                // publish it.
                viewModel.getStateData().value = viewModel.getStateData().requireValue().copy(type = VisitorStateType.EMPLOYEE_REGISTRATION_LOADED)
            } else {
                AutoSignInSettingsViewModel.onError(viewModel,
                    "No valid employee registration dates found.")
            }
        }
        is EnvoyResponse.ErrorResponse -> {
            AutoSignInSettingsViewModel.onError(viewModel,
                "Failed to load employee registration dates due to server error: ${response.statusCode}")
        }
        is EnvoyResponse.NetworkError -> {
            AutoSignInSettingsViewModel.onError(viewModel,
                "Failed to load employee registration dates due to network error.")
        }
    }
}
