/*
 * Sends RegisterAndCheckInMutation and turns the outcome into card state. A success reads the
 * invite from the direct invite branch of the result and the reservations from the first
 * simplified sign-in entry's day fragment. When an invite is present, the schedule date is updated
 * first, and then pre-screening starts, with a navigation callback that refreshes that invite for
 * the date. Server errors are mapped to one of four error states in a fixed order, and network
 * errors offer a retry through addInvite.
 */
package app.reservation

import app.card.StateError
import app.core4.canShowError
import app.core4.requireValue
import app.models.convert.ErrorStateFactory
import app.graphql.RegisterAndCheckInMutation
import app.graphql.SimplifiedSignIn
import app.graphql.fragment.ReservationFragment
import app.schema.NewInviteInput
import com.mireno.app.R
import com.mireno.app.ui.models.RegistrationInvite
import com.mireno.app.ui.models.ScheduleDate
import com.mireno.app.ui.screens.schedule.fragments.scheduling.components.reservation.ReservationComponentViewModel
import com.mireno.data.core.models.Interval
import com.mireno.data.legacy.models.Reservation
import com.mireno.services.core.responses.EnvoyResponse

/**
 * Registers and checks in with the given input, stores the returned invite and
 * reservations on the schedule date and then starts the pre-screening.
 */
internal suspend fun ReservationComponentViewModel.loadReservationCoroutine(
    registerAndCheckInInput: NewInviteInput,
    scheduleDate: ScheduleDate,
    interval: Interval
) {
    // Binding the response in the when subject lets each branch use its smart-cast subtype, such
    // as requiredResponse or errorList.
    when (val response = networkRepository.request(networkRepository.client.mutation(RegisterAndCheckInMutation(registerAndCheckInInput)), true)) {
        is EnvoyResponse.Success -> {
            val registerAndCheckIn = response.requiredResponse.registerAndCheckIn
            // The first sign-in entry is cast with as?, so a missing list, an empty list or
            // another type all give null, which leaves reservations null.
            val signedInInvite = registerAndCheckIn.onSimplifiedSignIn?.simplifiedSignIn?.firstOrNull() as? SimplifiedSignIn

            // The invite comes from the direct invite result (the signed-in entry's day carries
            // no invite of its own).
            val inviteFragment = registerAndCheckIn.onInvite?.inviteFragment

            // Only ReservationFragment entries are kept, and each is wrapped in a Reservation. If
            // any link in the chain is null, the result is null rather than an empty list.
            val reservations = signedInInvite?.registrationDatePartialDayFragment?.reservations?.filterIsInstance<ReservationFragment>()?.map {
                Reservation(it.reservationFragment)
            }

            // The desk of the first reservation is read but not used
            val defaultDesk = reservations?.firstOrNull()?.desk

            // Without an invite fragment nothing is stored and a generic error card is shown, even
            // if reservations came back.
            if (inviteFragment != null) {
                updateScheduleDate(
                    scheduleDate = scheduleDate,
                    registrationInvite = RegistrationInvite(inviteFragment),
                    reservations = reservations,
                )

                // Pre-registration is enabled only when the status string is exactly approved. A
                // null approval status or a null status counts as not approved.
                val isApprovedEntry = inviteFragment.approvalStatus?.status == "approved"
                launchPreScreening(
                    preregistrationUrl = inviteFragment.preregistrationLink,
                    isPreRegistrationEnabled = isApprovedEntry,
                    isUserDocumentsEnabled = inviteFragment.isPresigned,
                    interval = interval,
                    navigate = { refreshInvite(inviteFragment.id, scheduleDate.date) },
                )
            } else {
                setCardState(ErrorStateFactory.genericError(null))
            }
        }
        is EnvoyResponse.ErrorResponse -> {
            // Only the first error in the list is inspected.
            val error = response.errorList?.firstOrNull()
            // The checks run top to bottom, so a 409 wins over any message. The message match is
            // exact and case-sensitive.
            when {
                response.statusCode == 409 -> {
                    state.value = state.requireValue().withError(
                        StateError(
                            titleResId = R.string.generic_error_header,
                            messageResId = R.string.register_and_check_in_error_description,
                            iconResId = R.drawable.ic_warning_red
                        )
                    )
                }
                error?.message == "Missing Required Document" -> {
                    state.value = state.requireValue().withError(
                        StateError(
                            titleResId = R.string.missing_documents_header,
                            messageResId = R.string.missing_documents_description,
                            iconResId = R.drawable.ic_pending_document
                        )
                    )
                }
                // A remaining error shows its own message only when canShowError accepts it.
                error != null && error.canShowError() -> {
                    state.value = state.requireValue().withInviteError(inviteErrorMessage = error.message)
                }
                else -> {
                    // This is the fallback for an empty error list or a message that can't be
                    // shown: a sign-in error title with the generic header string as its message.
                    state.value = state.requireValue().withError(
                        StateError(
                            titleResId = R.string.sign_in_error_title,
                            messageResId = R.string.generic_error_header,
                            iconResId = R.drawable.ic_warning_red
                        )
                    )
                }
            }
        }
        is EnvoyResponse.NetworkError -> {
            // The retry calls addInvite for the same date and interval instead of resending this
            // mutation with the same input.
            val errorState = ErrorStateFactory.networkError(
                action = { addInvite(scheduleDate, interval) }
            )

            setCardState(errorState)
        }
    }
}
