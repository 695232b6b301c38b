/*
 * Sends one bulk invite-reservation mutation for the given entries and turns each registration
 * date in the reply into a ScheduleDate, matched against the entry for that day. Where the view
 * model already holds a date, that entry is updated with the reply's reservation, invite,
 * occupancy and head count; otherwise a new ScheduleDate is built from the reply. The results are
 * merged into the view model's date map before onSuccess receives them along with any per-date
 * errors. A server or network failure is logged and reported through onError with nothing merged.
 */
package app.schedule.state

import app.graphql.BulkInviteReservationMutation
import app.listeners.SortComparator
import request.RequestWrapper
import com.mireno.app.ui.models.RegistrationInvite
import com.mireno.app.ui.models.ScheduleDate
import com.mireno.app.ui.screens.schedule.ScheduleViewModel
import com.mireno.data.core.models.Interval
import com.mireno.data.legacy.models.Reservation
import com.mireno.services.core.responses.EnvoyResponse
import timber.log.Timber
import request.execute
import app.core4.fromEpochSeconds
import app.core4.isSameDay
import app.graphql.fragment.ErrorFragment
import app.graphql.fragment.ReservationFragment
import app.schema.NewInviteInput
import app.util2.endOfDay
import com.apollographql.apollo3.api.Optional
import com.mireno.app.ui.screens.schedule.ScheduleViewModel.Companion.mergeDateMap
import com.mireno.data.core.models.overlaps
import java.time.Instant
import java.util.Date

suspend fun ScheduleViewModel.bulkReserveCoroutine(
    onStart: () -> Unit,
    entryList: ArrayList<NewInviteInput>,
    onSuccess: (List<ScheduleDate>, List<ErrorFragment>) -> Unit,
    onError: () -> Unit
) {
    // onStart runs before the request is built, so callers see it even when the call later fails.
    onStart()

    val request = RequestWrapper(networkRepository.client, BulkInviteReservationMutation(entryList))

    when (val result = networkRepository.execute(request, true)) {
        is EnvoyResponse.Success -> {
            val dates = result.requiredResponse.bulkCreateInviteReservationPartialDay.registrationDates
            val scheduleDates = dates.map { date ->
                val dateFragment = date.registrationDatePartialDayFragment
                val slotDate = dateFragment.date

                // Falls back to the whole day when no entry matches or no explicit times were sent
                val slotInterval = entryList.find { entry ->
                    isSameDay(entry.expectedArrivalTime, slotDate)
                }?.run {
                    // Instant.parse accepts only ISO-8601 instant text; any other text throws here
                    // and is not caught.
                    val start = (reservationStartTime as? Optional.Present)?.value?.let { Date.from(Instant.parse(it)) } ?: slotDate
                    val end = (reservationEndTime as? Optional.Present)?.value?.let { Date.from(Instant.parse(it)) } ?: slotDate.endOfDay()
                    Interval(date = start, endDate = end)
                } ?: Interval(date = slotDate, endDate = slotDate.endOfDay())

                // Only reservations with both times are tested against the slot; if none overlaps,
                // the first reservation is taken, and the result is null when the date has none.
                val fetchedReservation = dateFragment.reservations.filterIsInstance<ReservationFragment>().find {
                    val startTime = it.reservationFragment.startTime
                    val endTime = it.reservationFragment.endTime

                    if (startTime == null || endTime == null) {
                        return@find false
                    }

                    val interval = Interval(date = fromEpochSeconds(startTime), endDate = fromEpochSeconds(endTime))
                    interval.overlaps(slotInterval)
                } ?: dateFragment.reservations.filterIsInstance<ReservationFragment>().firstOrNull()

                val reservation = fetchedReservation?.reservationFragment?.run { Reservation(this) }

                val existingScheduleDate = getScheduleDate(slotDate)

                dateFragment.screeningCard.inviteFragment?.run {
                    RegistrationInvite(this)
                }.let { invite ->
                    when {
                        // A known date keeps its list and gains the reservation in sorted order; a
                        // null maxOccupancy keeps the old value, and selfCertify is cleared
                        // whenever an invite came back.
                        existingScheduleDate != null -> {
                            val updatedReservations = reservation?.run {
                                existingScheduleDate.reservations.plus(this).sortedWith(SortComparator(13))
                            } ?: existingScheduleDate.reservations

                            val updatedMaxOccupancy =
                                dateFragment.maxOccupancy ?: existingScheduleDate.maxOccupancy

                            existingScheduleDate.copy(
                                reservations = updatedReservations,
                                registrationInvite = invite,
                                selfCertify = if (invite != null) null else existingScheduleDate.selfCertify,
                                maxOccupancy = updatedMaxOccupancy,
                                peopleRegistered = dateFragment.peopleRegistered
                            )
                        }
                        else -> ScheduleDate(dateFragment)
                    }
                }
            }

            // Keys are the reply's dates as given, so when two results share a date only the later
            // one remains.
            val newDateMap = scheduleDates.associateBy { it.date }
            mergeDateMap(this, LinkedHashMap(newDateMap))
            onSuccess(
                scheduleDates,
                result.requiredResponse.bulkCreateInviteReservationPartialDay.errors?.map {
                    it.errorFragment
                } ?: emptyList()
            )
        }
        is EnvoyResponse.ErrorResponse -> {
            Timber.e("Failed to bulk reserve due to server error: ${result.statusCode}")
            onError()
        }
        is EnvoyResponse.NetworkError -> {
            Timber.e("Failed to bulk reserve due to network error.")
            onError()
        }
    }
}
