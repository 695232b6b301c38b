/*
 * Creates an invite together with an optional desk reservation for a schedule date, and routes
 * each server outcome to view model state. invoke first puts the primary button into loading, then
 * resolves the location and arrival time, builds a NewInviteInput and sends it through
 * fetchByFilters. A success can still carry GraphQL errors, which trigger a refetch of the day's
 * registrations and a top error; otherwise the created invite and reservation go to
 * createReservation. Error responses split into capacity full, invite-only success and generic
 * failure, and network errors set a network error card.
 */
package app.reservation

import app.util2.endOfDay
import app.core4.requireValue
import app.core4.startOfDay
import app.models.convert.ErrorStateFactory
import app.models.convert.getContactEmail
import app.models.convert.getExpectedArrivalTime
import app.models.convert.getFullName
import app.models.convert.getLocationId
import app.models.convert.getRegistrationId
import app.models.convert.getUserData
import app.models.convert.toRecipients
import app.schema.InputFieldDataInput
import app.schedule.state.FetchEmployeeRegistrationIntent
import app.schema.NewInviteInput
import com.apollographql.apollo3.api.Optional
import com.mireno.app.ui.models.ScheduleDate
import com.mireno.app.ui.screens.schedule.fragments.scheduling.components.reservation.ReservationComponentViewModel
import com.mireno.data.core.models.Interval
import com.mireno.data.legacy.models.Reservation
import com.mireno.services.core.responses.EnvoyResponse
import java.util.Date
import timber.log.Timber

class CreateReservationLambda(
    private val reservationComponentViewModel: ReservationComponentViewModel,
    private val scheduleDate: ScheduleDate,
    private val interval: Interval?,
) {
    suspend operator fun invoke() {
        // Loading is set before any validation, so it is already in place when invoke returns
        // early for a missing arrival time.
        reservationComponentViewModel.state.value =
            requireValue(reservationComponentViewModel.state).withLoadingPrimaryButton()
        // The schedule date's own location wins and the office location manager's current location
        // is the fallback; if both are null, error() throws IllegalStateException out of invoke.
        val locationId = scheduleDate.getLocationId()
            ?: reservationComponentViewModel.officeLocationManager.currentLocationId()
            ?: error("locationId was not found while attempting to create a new invite reservation.")
        // Without an arrival time no request is sent: the view model is told and invoke returns.
        val expectedArrivalTime: Date = scheduleDate.getExpectedArrivalTime() ?: run {
            reservationComponentViewModel.reportMissingArrivalTime()
            return
        }

        // Optional.Absent leaves a field out of the GraphQL input while Present sends it, and
        // notifyVisitor is always sent as false. User data values are stringified with toString.
        // Interval bounds become ISO-8601 UTC text from Instant.toString, and each is omitted when
        // the interval or that bound is null.
        val newInviteInput = NewInviteInput(
            additionalGuests = Optional.Absent,
            email = scheduleDate.getContactEmail()?.let { Optional.Present(it) } ?: Optional.Absent,
            expectedArrivalTime = expectedArrivalTime,
            fullName = scheduleDate.getFullName(),
            location = locationId,
            notifyVisitor = Optional.Present(false),
            userData = scheduleDate.getUserData().map { (name, value) -> InputFieldDataInput(name, value.toString()) },
            reservationEndTime = interval?.endDate?.let { Optional.Present(it.toInstant().toString()) } ?: Optional.Absent,
            reservationStartTime = interval?.date?.let { Optional.Present(it.toInstant().toString()) } ?: Optional.Absent,
        )
        when (val response = reservationComponentViewModel.networkRepository.fetchByFilters(
            null,
            scheduleDate.getRegistrationId(),
            newInviteInput
        )) {
            is EnvoyResponse.Success -> {
                // Handle graphQL error
                val payload = response.requiredResponse.createInviteReservation
                // Only the first error's fragment is checked and logged; a null or empty errors
                // list counts as success.
                val createInviteReservationErrorFragment = payload.errors?.firstOrNull()?.errorFragment
                if (createInviteReservationErrorFragment != null) {
                    with(reservationComponentViewModel) {
                        logFailure(
                            "Domain: ${createInviteReservationErrorFragment.domain} | Code: ${createInviteReservationErrorFragment.code}"
                        )
                        // Refetches registrations from the start to the end of the schedule date's
                        // day, routing results to onRegistrationsFetched, onError and
                        // onNetworkError; the first callback does nothing.
                        scheduleViewModel.onAction(
                            FetchEmployeeRegistrationIntent(
                                scheduleDate.date.startOfDay(),
                                scheduleDate.date.endOfDay(),
                                {},
                                { onRegistrationsFetched(scheduleDate) },
                                { onError() },
                                { onNetworkError() },
                            )
                        )
                        state.value =
                            requireValue(state).copy(type =
                            ReservationUpdateType.TOP_ERROR)
                    }
                } else {
                    // Happy path
                    with(reservationComponentViewModel) {
                        // The invite and the reservation may each be null in the payload;
                        // createReservation receives them as they are, along with the
                        // reservation's desk or null.
                        val inviteId = payload.invite?.inviteFragment?.id
                        val reservation = payload.reservation?.let { Reservation(it.reservationFragment) }
                        createReservation(
                            scheduleDate,
                            inviteId,
                            null,
                            interval,
                            reservation,
                            reservation?.desk
                        )
                    }
                }
            }
            is EnvoyResponse.ErrorResponse -> {
                // Watch for known error states
                val errorList = response.errorList
                // An error response may still hold partial data, so the invite id is read from it
                // when present.
                val inviteId = response.response?.createInviteReservation?.invite?.inviteFragment?.id
                if (errorList != null) {
                    // Capacity is detected by a case-sensitive substring match on the first
                    // error's message only; a null message becomes empty and never matches.
                    if (errorList.firstOrNull()?.message.orEmpty().contains("Capacity reached")) {
                        with(reservationComponentViewModel) {
                            logFailure(errorList.firstOrNull()?.message)
                            state.value =
                                requireValue(state).copy(type =
                                ReservationUpdateType.CAPACITY_FULL)
                        }
                        return
                    }
                }
                // When the invite was created, createReservation gets its id with no reservation
                // or desk. Otherwise a generic server error is shown with a ReservationViewAction
                // built with 2, using the interval, or one made from the schedule date when the
                // interval is null.
                inviteId?.let {
                    // Invite was fine, but the reservation was not
                    reservationComponentViewModel.createReservation(
                        scheduleDate,
                        it,
                        null,
                        interval,
                        null,
                        null
                    )
                    return@let
                } ?: run {
                    reservationComponentViewModel.showErrorWithMessage(
                        "Failed to create desk reservation due to server error: ${response.statusCode}",
                        ReservationViewAction(
                            reservationComponentViewModel,
                            scheduleDate,
                            interval ?: Interval(scheduleDate.date),
                            2
                        )
                    )
                }
            }
            is EnvoyResponse.NetworkError -> {
                reservationComponentViewModel.logFailure("Failed to create desk reservation due to network error.")
                Timber.e("Failed to create desk reservation due to network error.")
                // The network error card wraps a ReservationViewAction built with 3 and the same
                // interval fallback.
                reservationComponentViewModel.setCardState(
                    ErrorStateFactory.networkError(
                        ReservationViewAction(
                            reservationComponentViewModel,
                            scheduleDate,
                            interval ?: Interval(scheduleDate.date),
                            3
                        )
                    )
                )
            }
        }
    }
}
