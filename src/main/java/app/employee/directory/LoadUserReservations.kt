/*
 * Loads the registration schedule for a date range at the current office location, without any
 * employee id. It posts a loading status, requests registration dates without desks and builds a
 * schedule map from the returned items. It publishes that map with an empty reservation list and a
 * completeDismissal flag. Failures leave an empty reservation list and clear the load timers, as
 * in loadEmployeeReservations.
 */
package app.employee.directory

import app.analytics2.AnalyticsTracker
import app.core4.requireValue
import app.graphql.EmployeeRegistrationPartialDay
import app.models.convert.toScheduleDateMap
import app.util.messageFor
import com.mireno.app.ui.screens.home.dialogs.employee.EmployeeSelectedViewModel
import com.mireno.services.core.responses.EnvoyResponse
import java.util.Date
import timber.log.Timber

suspend fun loadUserReservations(
        viewModel: EmployeeSelectedViewModel,
        startDate: Date,
        endDate: Date
    ) {
        // The analytics event name is the same one used when loading an employee's reservations.
        if (viewModel.isMapMode()) {
            AnalyticsTracker.track("Query Time - Employee Sheet Load Reservations", null)
        }

        viewModel.uiState.postValue(
            viewModel.uiState.requireValue().copy(
                type = EmployeeSheetStatus.LOADING_RESERVATIONS
            )
        )

        val locationId = viewModel.officeLocationManager.currentLocationId()
            ?: error(String::class.java.messageFor(" is not found."))
        // Desks are left out of the request, which is why the success branch stores an empty
        // reservation list.
        val includeDesks = false

        when (val registrationResponse = viewModel.networkRepository.getRegistrationDates(
            locationId = locationId,
            startDate = startDate,
            endDate = endDate,
            includeDesk = includeDesks
        )) {
            is EnvoyResponse.Success -> {
                // This shadows the outer response variable with its unchecked cast to the GraphQL
                // payload type.
                val registrationResponse = registrationResponse.requiredResponse as EmployeeRegistrationPartialDay
                val data = registrationResponse.employeeRegistrationPartialDay.items
                val scheduleDateMap = data.toScheduleDateMap()
                // Only the first item's available flag counts. Items [true, false] give true, and
                // an empty list gives false.
                val hasCompleteDismissal = data.firstOrNull()?.available ?: false

                // Unlike the employee loader, this sets the status directly through copy instead
                // of withReservations.
                viewModel.uiState.postValue(
                    viewModel.uiState.requireValue().copy(
                        type = EmployeeSheetStatus.USER_RESERVATIONS_LOADED,
                        scheduleDateMap = scheduleDateMap,
                        reservations = emptyList(),
                        completeDismissal = hasCompleteDismissal
                    )
                )

                EmployeeSelectedViewModel.reportLoadTimes(viewModel)
            }

            is EnvoyResponse.ErrorResponse -> {
                // Server errors are logged with their status code; network errors below are not
                // logged.
                Timber.e("Failed to load registration dates for user due to server error: ${registrationResponse.statusCode}")
                viewModel.uiState.postValue(
                    viewModel.uiState.requireValue().withReservations(emptyList())
                )
                EmployeeSelectedViewModel.clearLoadTimers(viewModel)
            }

            is EnvoyResponse.NetworkError -> {
                viewModel.uiState.postValue(
                    viewModel.uiState.requireValue().withReservations(emptyList())
                )
                EmployeeSelectedViewModel.clearLoadTimers(viewModel)
            }

            else -> Unit
        }
    }
