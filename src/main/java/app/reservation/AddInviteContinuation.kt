/*
 * Sends an add-invite mutation for a schedule date and folds the outcome into the reservation view
 * model's state. The primary button enters its loading state first. Missing inputs are filled from
 * the view model's managers, and a missing arrival time is reported and ends the call. The
 * response then creates a reservation from the returned invite, or sets a network, capacity,
 * invite or generic error state; some of these carry a retry action.
 */
package app.reservation

import app.account.SessionManager2
import app.core4.isRetryable
import app.core4.requireValue
import app.graphql.AddInviteData
import app.graphql.AddInviteMutation
import com.apollographql.apollo3.api.Optional
import scheduling.networkErrorState
import app.models.convert.getContactEmail
import app.models.convert.getExpectedArrivalTime
import app.models.convert.getFullName
import app.models.convert.getLocationId
import app.models.convert.getUserData
import app.models.convert.toRecipients

import com.mireno.app.ui.models.RegistrationInvite
import com.mireno.app.ui.models.ScheduleDate
import com.mireno.app.ui.screens.schedule.fragments.scheduling.components.reservation.ReservationComponentViewModel
import com.mireno.data.core.models.Interval
import com.mireno.services.core.responses.EnvoyResponse

import timber.log.Timber

/**
 * Adds an invite for [dateAtSchedule] and updates the reservation state with the outcome.
 */
internal suspend fun addInviteContinuation(
    viewModel: ReservationComponentViewModel,
    dateAtSchedule: ScheduleDate,
    interval: Interval
) {
    // Set before any lookup, and this function does not clear it on the early return or on the
    // throw below.
    viewModel.state.value = viewModel.state.requireValue().withLoadingPrimaryButton()

    // The location comes from the date first, then the current office location; if both are null
    // the call throws IllegalStateException and no request is sent.
    val locationId = dateAtSchedule.getLocationId()
        ?: viewModel.officeLocationManager.currentLocationId()
        ?: throw IllegalStateException("locationId was not found while attempting to add a new invite.")

    val arrivalTime = dateAtSchedule.getExpectedArrivalTime() ?: run {
        viewModel.reportMissingArrivalTime()
        return
    }

    // Falls back to the signed-in user's email, and the cast assumes userManager is a
    // SessionManager2.
    val inviterEmail = dateAtSchedule.getContactEmail()
        ?: (viewModel.userManager as SessionManager2).requireUser().email

    val dateTime = dateAtSchedule.getFullName()

    val response = viewModel.networkRepository.request(viewModel.networkRepository.client.mutation(AddInviteMutation(
        locationId = locationId,
        hostEmployeeId = Optional.Absent,
        email = Optional.present(inviterEmail),
        phoneNumber = Optional.Absent,
        expectedArrivalTime = arrivalTime,
        fullName = dateTime,
        notifyVisitor = Optional.Present(true),
        privateNotes = Optional.present(""),
        userData = ArrayList((dateAtSchedule.selfCertify?.userData ?: emptyMap()).toRecipients()),
        additionalGuests = Optional.Present(0)
    )), true)

    when (response) {
        is EnvoyResponse.Success<*> -> {
            // A success is taken to carry AddInviteData; its invite fragment is wrapped and handed
            // to createReservation together with the same date and interval.
            val registrationInvite = RegistrationInvite((response.requiredResponse as AddInviteData).addInvite.inviteFragment)

            viewModel.createReservation(dateAtSchedule, null, registrationInvite, interval)
        }

        is EnvoyResponse.NetworkError -> {
            Timber.e("Failed to add invite due to network error.")

            // Retry type 1 makes ReservationViewAction reload the schedule for this date and
            // interval, not resend the invite.
            viewModel.setCardState(
                networkErrorState(ReservationViewAction(viewModel, dateAtSchedule, interval, 1))
            )
        }

        is EnvoyResponse.ErrorResponse<*> -> {
            // Only the first error decides the outcome; a null or empty list falls through to the
            // generic server-error branch.
            val firstError = response.errorList?.firstOrNull()

            when {
                // Matched as a substring, so a message such as "Capacity reached for floor 3" also
                // selects CAPACITY_FULL, which is checked before retryability.
                firstError != null && firstError.message.contains("Capacity reached") -> viewModel.state.value =
                    viewModel.state.requireValue().copy(type = ReservationUpdateType.CAPACITY_FULL)

                firstError != null && firstError.isRetryable -> viewModel.state.value =
                    viewModel.state.requireValue().withInviteError(firstError.message)

                else -> viewModel.showErrorWithMessage(
                    "Failed to add invite due to server error: ${response.statusCode}",
                    ReservationViewAction(viewModel, dateAtSchedule, interval, 0)
                )
            }
        }
    }
}
