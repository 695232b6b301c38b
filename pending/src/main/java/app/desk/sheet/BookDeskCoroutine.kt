package app.desk.sheet

import java.util.Date

import D.W_2
import D.X_2

import app.core4.LiveDataUtils
import app.models.convert.ErrorStateFactory
import app.models.convert.ScheduleDateExtensions
import app.schema.NewInviteInput
import app.util2.AnalyticsHelpers

import com.mireno.app.R
import com.mireno.app.ui.models.ScheduleDate
import com.mireno.app.ui.screens.maps.dialog.desk.DeskSheetViewModel
import com.mireno.data.core.models.Interval
import com.mireno.services.core.responses.EnvoyResponse

import errors.CallError

import performance.TraceRegistry

/**
 * A coroutine holder for booking desks.
 */
class BookDeskCoroutine(
    private val viewModel: DeskSheetViewModel,
    private val date: ScheduleDate,
    private val interval: Interval
) {

    /**
     * Attempts to book the sheet's desk through the network repository and updates the UI
     * state to reflect the result of the booking.
     */
    suspend fun bookDesk() {
        // Throws IllegalStateException when the sheet has no desk.
        val deskId = LiveDataUtils.requireValue(viewModel.deskState).desk?.deskId ?: error("No desk ID found.")
        val registrationId = ScheduleDateExtensions.getRegistrationId(date)
        val existingRegistrationId = ScheduleDateExtensions.getRegistrationId(date)
        // An input is only sent without a registration or when the feature allows it
        val input = if (
            !existingRegistrationId.isNullOrBlank() &&
            !viewModel.featureConfigManager.isInviteInputEnabled()
        ) {
            // With an existing registration and invite input disabled, only the registration ID
            // identifies the booking.
            null
        } else {
            // W_2.a marks an absent optional field; X_2 wraps a present value.
            val absent = W_2.a
            val details = ScheduleDateExtensions.getDetails(date)
            val detailsInput = if (details == null) absent else X_2(details)
            // A missing arrival date falls back to the current time.
            val arrivalDate = ScheduleDateExtensions.getArrivalDate(date) ?: Date()
            val title = ScheduleDateExtensions.getTitle(date)
            // Throws IllegalStateException when there is no current location.
            val locationId = viewModel.officeLocationManager.currentLocation()?.id
                ?: error("no location from location manager")
            val entries = ScheduleDateExtensions.toInputList(ScheduleDateExtensions.getEntries(date))
            val startDate = interval.date
            val startDateInput = if (startDate == null) absent else X_2(startDate)
            val endDate = interval.endDate
            val endDateInput = if (endDate == null) absent else X_2(endDate)
            // Arguments are positional, so their order must match the NewInviteInput constructor.
            NewInviteInput(
                X_2(0),
                detailsInput,
                null,
                arrivalDate,
                title,
                locationId,
                X_2(false),
                null,
                null,
                endDateInput,
                startDateInput,
                entries
            )
        }
        val deskResponse = viewModel.networkRepository.fetchByFilters(
            deskId = deskId,
            registrationId = registrationId,
            input = input
        )
        TraceRegistry.startTrace("Query Time - Desk Sheet Book Desk", null)
        if (deskResponse is EnvoyResponse.Success) {
            // Only the first reported error is shown; later ones are dropped.
            val error = deskResponse.requiredResponse.createInviteReservation.errors?.firstOrNull()?.errorFragment

            if (error != null) {
                // Unknown codes fall back to the generic mutation error.
                val errorState = when (error.code) {
                    1000 -> R.string.error_booking_already_booked
                    1001 -> R.string.error_booking_already_invited
                    1002 -> R.string.error_bookings_being_created
                    1003 -> R.string.error_cannot_create_booking_overlapping_time
                    1004 -> R.string.error_booking_recurring_overlap
                    1005 -> R.string.error_booking_unavailable
                    else -> R.string.error_mutation_occurred
                }
                viewModel.showError(CallError(errorState))
                return
            }
            // Callback kind 0 marks the change confirmed and tracks the booking once the desk is
            // refreshed.
            viewModel.refreshDesk(DeskSheetCallback(viewModel, 0))
            TraceRegistry.stopTrace("Query Time - Desk Sheet Book Desk")?.let { trace ->
                AnalyticsHelpers.logTraceEvent(viewModel.analytics, trace)
            }
        } else if (deskResponse is EnvoyResponse.NetworkError){
            viewModel.showError(ErrorStateFactory.networkError(null))
        } else if (deskResponse is EnvoyResponse.ErrorResponse){
            viewModel.showLoadError()
        }

    }

}
