/*
 * Asks the server whether registration is available at the current office location for the given
 * interval, and stores that answer in the desk sheet state.
 */
package app.desk.sheet

import app.core4.requireValue
import app.graphql.EmployeeRegistrationPartialDay
import app.models.convert.ErrorStateFactory
import com.mireno.app.ui.screens.maps.dialog.desk.DeskSheetViewModel
import com.mireno.data.core.models.Interval
import com.mireno.services.core.responses.EnvoyResponse

/**
 * Updates partial day registration information from the server.
 * Fetches the user's registration status for the current office location.
 */
suspend fun updateRegistration(deskSheetViewModel: DeskSheetViewModel, registeredTimeInterval: Interval) {
    val networkRepository = deskSheetViewModel.networkRepository
    // A missing location, start date or end date throws IllegalStateException through error,
    // ending the coroutine before any request is made.
    val officeLocationId = deskSheetViewModel.officeLocationManager.currentLocation()?.id
        ?: error("String is not found.")
    val startDate = registeredTimeInterval.date ?: error("Date is not found.")
    val endDate = registeredTimeInterval.endDate ?: error("Date is not found.")

    val response = networkRepository.fetchReport(
        officeLocationId,
        startDate,
        endDate,
        false
    )

    when (response) {
        is EnvoyResponse.Success<EmployeeRegistrationPartialDay> -> {
            // Only the first returned date is used; an empty dates list leaves the state untouched
            // and shows no error.
            response.requiredResponse.employeeRegistrationPartialDay.dates.firstOrNull()?.let {
                deskSheetViewModel.deskState.value =
                        requireValue(deskSheetViewModel.deskState).copy(
                                type = DeskSheetAction.REGISTRATION_UPDATED,
                                isRegistrationAvailable = it.available
                        )
            }
        }
        is EnvoyResponse.ErrorResponse -> {
            // Server and network failures each show an error but leave the desk state as it was.
            deskSheetViewModel.showError(ErrorStateFactory.genericError(null))
        }
        is EnvoyResponse.NetworkError<*> -> {
            deskSheetViewModel.showError(ErrorStateFactory.networkError(null))
        }
    }
}
