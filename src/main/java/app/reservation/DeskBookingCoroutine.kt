/*
 * Runs the reserve-desk flow as a suspend function. It first sets the view model's state to a
 * loading positive button and may build a NewInviteInput from the existing schedule date. It then
 * calls the network repository with the invite id. On success it fetches the invite, merges any
 * returned reservation into the schedule date, publishes a desk-booked or top-error state and
 * resets the view model. On a failed call it shows a network error card with a retry action, or
 * shows the invite card.
 */
package app.reservation

import com.apollographql.apollo3.api.Optional.Absent
import com.apollographql.apollo3.api.Optional.Present
import app.core4.LiveDataUtils
import app.models.convert.ErrorStateFactory
import app.models.convert.ScheduleDateExtensions
import app.models.convert.fullName
import app.models.convert.userData
import app.graphql.CreateInviteReservationData
import app.graphql.InviteData
import app.graphql.fragment.InviteFragment
import app.schema.InputFieldDataInput
import app.schema.NewInviteInput
import app.ui.events.findScheduleDate
import messages.Messages
import com.mireno.app.ui.models.RegistrationInvite
import com.mireno.app.ui.screens.schedule.fragments.scheduling.components.reservation.ReservationComponentViewModel
import com.mireno.data.legacy.models.Reservation
import com.mireno.services.core.responses.EnvoyResponse
import java.util.Date

/**
 * Books a desk for the registration [inviteId] of [date] (Reserve Desk on a scheduled day without a
 * desk): createInviteReservation with the invite and no desk, the server picks the desk. Then merges
 * the new reservation and the invite into the schedule date and publishes the resulting state.
 * requireValue calls expect the state to already hold a ReservationComponentState.
 */
suspend fun deskBooking(
    viewModel: ReservationComponentViewModel,
    date: Date,
    inviteId: String
) {
    // Set before any request, so every later read of the state below already carries the loading
    // button.
    viewModel.getState().value =
        (LiveDataUtils.requireValue(viewModel.getState()) as ReservationComponentState).withLoadingPositiveButton()
    val existingScheduleDate = viewModel.scheduleViewModel.findScheduleDate(date)
    val currentState = LiveDataUtils.requireValue(viewModel.getState()) as ReservationComponentState
    val currentStateView = LiveDataUtils.requireValue(viewModel.getState()) as ReservationComponentState

    // The invite input is only sent for an existing schedule date, with the feature on and no all-day toggle.
    val configuration =
        if (existingScheduleDate != null && viewModel.featureConfigManager.isTimeRangeEnabled() && !currentState.isAllDayToggled) {
            NewInviteInput(
                additionalGuests = Absent,
                email = ScheduleDateExtensions.emailOf(existingScheduleDate).let { if (it == null) Absent else Present(it) },
                expectedArrivalTime = ScheduleDateExtensions.arrivalDateOf(existingScheduleDate) ?: Date(),
                fullName = existingScheduleDate.fullName,
                location = viewModel.officeLocationManager.currentLocationId() ?: throw IllegalStateException(Messages.forClass(
                    String::class.java,
                    " is not found."
                )),
                notifyVisitor = Present(false),
                userData = existingScheduleDate.userData.map { (name, value) -> InputFieldDataInput(name, value.toString()) },
                reservationStartTime = Present(currentStateView.selectedInterval.date.toInstant().toString()),
                reservationEndTime = Present(currentStateView.selectedInterval.endDate.toInstant().toString())
            )
        } else {
            null
        }

    // configuration is null when any of the conditions above fails, and the call then carries only
    // the invite id.
    when (val response = viewModel.networkRepository.fetchByFilters(null, inviteId, configuration)) {
        is EnvoyResponse.Success -> {
            var registrationInvite: InviteFragment? = null
            // A failed invite fetch shows an error or invite card but does not stop the state
            // update below, which then merges a null invite.
            val inviteRes = viewModel.networkRepository.fetchProfile(inviteId)
            if (inviteRes is EnvoyResponse.Success) {
                registrationInvite =
                    (inviteRes.requiredResponse as InviteData).invite.inviteFragment
            } else if (inviteRes is EnvoyResponse.NetworkError) {
                viewModel.setCardState(
                    ErrorStateFactory.networkError(ReservationDateAction(viewModel, date, inviteId, 0))
                )
            } else if (inviteRes is EnvoyResponse.ErrorResponse) {
                viewModel.showInviteCard(date, inviteId)
            }

            // A response with no reservation leaves updatedReservation null, so nothing is added
            // to the date's reservations and the published desk is null.
            val room = (response.requiredResponse as CreateInviteReservationData).createInviteReservation.reservation?.let {
                Reservation(it.reservationFragment)
            }
            val updatedReservation = room
            val viewModelState = LiveDataUtils.requireValue(viewModel.getState()) as ReservationComponentState
            // Looked up again after the requests; if the date is no longer found, the state's own
            // schedule date is kept.
            val viewModelScheduleDate = viewModel.scheduleViewModel.findScheduleDate(date)
            val scheduleDate = if (viewModelScheduleDate != null) {
                val invite = registrationInvite?.let {
                    RegistrationInvite(it)
                }
                viewModel.updateScheduleDate(
                    viewModelScheduleDate,
                    invite,
                    updatedReservation?.let {
                        // The new reservation is appended after the date's existing reservations.
                        viewModelScheduleDate.reservations + it
                    }
                )
            } else {
                viewModelState.scheduleDate
            }

            // Only the first error decides: if it carries an error fragment, the state becomes
            // TOP_ERROR with everything else unchanged. A null or empty error list gives the
            // desk-booked state.
            viewModel.getState().value = when ((response.requiredResponse as CreateInviteReservationData).createInviteReservation.errors?.firstOrNull()?.errorFragment) {
                null -> {
                    (LiveDataUtils.requireValue(viewModel.getState()) as ReservationComponentState).copy(
                        type = ReservationUpdateType.DESK_BOOKED,
                        reservationCardType = viewModel.buildCardType(scheduleDate),
                        scheduleDate = scheduleDate,
                        desk = updatedReservation?.desk,
                        displayInterval = viewModel.getReservationInterval(updatedReservation)
                    )
                }
                else -> {
                    (LiveDataUtils.requireValue(viewModel.getState()) as ReservationComponentState).copy(
                        type = ReservationUpdateType.TOP_ERROR
                    )
                }
            }
            // Runs on both the booked and the error path, after the new state is published.
            viewModel.resetState()
        }

        is EnvoyResponse.NetworkError -> viewModel.setCardState(
            ErrorStateFactory.networkError(ReservationDateAction(viewModel, date, inviteId, 1))
        )

        is EnvoyResponse.ErrorResponse -> viewModel.showInviteCard(date, inviteId)
    }
}
