package app.reservation

import optional.Absent
import optional.Present
import app.core4.LiveDataUtils
import app.models.convert.ErrorStateFactory
import app.models.convert.ScheduleDateExtensions
import app.graphql.CreateInviteReservationData
import app.graphql.InviteData
import app.graphql.fragment.InviteFragment
import app.schema.NewInviteInput
import app.navigation.ComposeHelpers
import com.mireno.app.ui.models.RegistrationInvite
import com.mireno.app.ui.screens.schedule.fragments.scheduling.components.reservation.ReservationComponentViewModel
import com.mireno.data.legacy.models.Reservation
import com.mireno.services.core.responses.EnvoyResponse
import java.util.Date

/**
 * Books the desk, then merges the new reservation and any invite into the schedule date and
 * publishes the resulting state. requireValue calls expect the state to already hold a
 * ReservationComponentState.
 */
suspend fun deskBooking(
    viewModel: ReservationComponentViewModel,
    date: Date,
    deskId: String
) {
    // The loading button state is published before any request, so the button shows progress while
    // the suspend calls run.
    viewModel.getState().value =
        (LiveDataUtils.requireValue(viewModel.getState()) as ReservationComponentState).withLoadingPositiveButton()
    val existingScheduleDate = viewModel.scheduleViewModel.findScheduleDate(date)
    val currentState = LiveDataUtils.requireValue(viewModel.getState()) as ReservationComponentState
    val currentStateView = LiveDataUtils.requireValue(viewModel.getState()) as ReservationComponentState

    // The invite input is only sent for an existing schedule date, with the feature on and no all-day toggle.
    val configuration =
        if (existingScheduleDate != null && viewModel.featureConfigManager.isFeatureEnabled() && !currentState.allDayToggled) {
            NewInviteInput(
                allDayValue = Present(0),
                emailValue = ScheduleDateExtensions.emailOf(existingScheduleDate).let { if (it == null) Absent else Present(it) },
                em7Fri = null,
                em7Sat = ScheduleDateExtensions.arrivalDateOf(existingScheduleDate) ?: Date(),
                em7Sav = ScheduleDateExtensions.formattedDateOf(existingScheduleDate),
                em8Url = viewModel.officeLocationManager.getCurrentLocation()?.id ?: throw IllegalStateException(ComposeHelpers.messageFor(
                    String::class.java,
                    " is not found."
                )),
                em1Tue = Present(false),
                em5Visits = null,
                em6Visitors = null,
                em9Dt = ScheduleDateExtensions.toArrayList(ScheduleDateExtensions.entriesOf(existingScheduleDate)),
                startDateValue = currentStateView.selectedInterval.getDate().let { if (it == null) Absent else Present(it) },
                endDateValue = currentStateView.selectedInterval.getEndDate().let { if (it == null) Absent else Present(it) }
            )
        } else {
            null
        }

    // configuration is null unless every condition above holds; the request is still sent without
    // it.
    when (val response = viewModel.reservationRepository.fetchByFilters(null, deskId, configuration)) {
        is EnvoyResponse.Success -> {
            var registrationInvite: InviteFragment? = null
            // The invite is fetched only after the reservation succeeds. A failed fetch sets an
            // error card or shows the invite card, but the flow continues with registrationInvite
            // left null.
            val inviteRes = viewModel.reservationRepository.fetchProfile(deskId)
            if (inviteRes is EnvoyResponse.Success) {
                registrationInvite =
                    (inviteRes.getRequiredResponse() as InviteData).invite.id
            } else if (inviteRes is EnvoyResponse.NetworkError) {
                viewModel.setCardState(
                    ErrorStateFactory.networkError(BookRoomCall(viewModel, date, deskId, 0))
                )
            } else if (inviteRes is EnvoyResponse.ErrorResponse) {
                viewModel.showInviteCard(date, deskId)
            }

            val room = (response.getRequiredResponse() as CreateInviteReservationData).createInviteReservation.reservation?.let {
                Reservation(it.reservationFragment)
            }
            val updatedReservation = room
            val viewModelState = LiveDataUtils.requireValue(viewModel.getState()) as ReservationComponentState
            val viewModelScheduleDate = viewModel.scheduleViewModel.findScheduleDate(date)
            // The schedule date is looked up again after the requests. If it is not found, the
            // date already held in the state is used unchanged.
            val scheduleDate = if (viewModelScheduleDate != null) {
                val invite = registrationInvite?.let {
                    RegistrationInvite(it)
                }
                viewModel.updateScheduleDate(
                    viewModelScheduleDate,
                    invite,
                    updatedReservation?.let {
                        // The new reservation is appended to the existing list. With no
                        // reservation in the response, null is passed instead of a list.
                        viewModelScheduleDate.getReservations() + it
                    }
                )
            } else {
                viewModelState.scheduleDate
            }

            // Only the first returned error is checked. The schedule date above has already been
            // updated even when this yields TOP_ERROR.
            viewModel.getState().value = when ((response.getRequiredResponse() as CreateInviteReservationData).createInviteReservation.errors?.firstOrNull()?.errorFragment) {
                null -> {
                    (LiveDataUtils.requireValue(viewModel.getState()) as ReservationComponentState).copy(
                        updateType = ReservationUpdateType.DESK_BOOKED,
                        cardType = viewModel.buildCardType(scheduleDate),
                        scheduleDate = scheduleDate,
                        bookingDesk = updatedReservation?.desk,
                        selectedInterval = viewModel.getReservationInterval(updatedReservation)
                    )
                }
                else -> {
                    (LiveDataUtils.requireValue(viewModel.getState()) as ReservationComponentState).copy(
                        updateType = ReservationUpdateType.TOP_ERROR
                    )
                }
            }
            viewModel.resetState()
        }

        is EnvoyResponse.NetworkError -> viewModel.setCardState(
            ErrorStateFactory.networkError(BookRoomCall(viewModel, date, deskId, 1))
        )

        is EnvoyResponse.ErrorResponse -> viewModel.showInviteCard(date, deskId)
    }
}
