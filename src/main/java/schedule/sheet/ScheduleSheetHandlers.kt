package schedule.sheet

import app.card.StateError
import app.core4.isSameDay
import app.core4.requireValue
import app.schedule.state.BulkReserveIntent
import app.schema.InputFieldDataInput
import app.schema.NewInviteInput
import com.apollographql.apollo3.api.Optional
import com.mireno.app.R
import com.mireno.app.ui.screens.schedule.fragments.scheduling.components.schedulesheet.ScheduleSheetComponentViewModel

/**
 * Keeps the selected dates on which the picked interval meets the workplace hours of that day
 * (all of them when no interval is picked or the day has no workplace interval) and posts them
 * as DATES_SELECTED, which hands them to the scheduling view model.
 */
internal fun ScheduleSheetComponentViewModel.handleTrim(intent: TrimSelectedDatesIntent) {
    val interval = intent.interval
    val kept = if (interval == null) intent.selectedDates else intent.selectedDates.filter { date ->
        getInterval(date) == null || clampInterval(interval, date)?.let { it.date < it.endDate } == true
    }
    state.postValue(
        state.requireValue().copy(type = ScheduleSheetComponentContentType.DATES_SELECTED, selectedDates = kept)
    )
}

/**
 * Books the user into the office on every selected date at once, in the picked interval (clamped
 * to the workplace hours of each day) or for the whole day. Dates the response leaves out are
 * reported as ERROR_DATES; a failed request as GENERAL_ERROR.
 */
internal fun ScheduleSheetComponentViewModel.handleScheduleButtonSelected(intent: ScheduleButtonSelectedIntent) {
    val user = userManager.requireUser()
    val locationId = officeLocationManager.currentLocationId() ?: return
    val inputs = ArrayList(intent.selectedDates.map { date ->
        val range = intent.interval?.let { clampInterval(it, date) }
        NewInviteInput(
            additionalGuests = Optional.Absent,
            email = Optional.present(user.email),
            expectedArrivalTime = range?.date ?: date,
            fullName = user.fullName,
            location = locationId,
            notifyVisitor = Optional.present(false),
            reservationStartTime = Optional.presentIfNotNull(range?.date?.toInstant()?.toString()),
            reservationEndTime = Optional.presentIfNotNull(range?.endDate?.toInstant()?.toString()),
            userData = listOf(InputFieldDataInput("Purpose of visit", "Employee registration"))
        )
    })
    viewModel.onAction(BulkReserveIntent(
        onStart = {
            state.postValue(state.requireValue().copy(type = ScheduleSheetComponentContentType.SUBMITTING))
        },
        list = inputs,
        onSuccess = { booked, _ ->
            val failed = intent.selectedDates.filter { date -> booked.none { isSameDay(it.date, date) } }
            state.postValue(
                if (failed.isEmpty()) {
                    state.requireValue().copy(type = ScheduleSheetComponentContentType.SUCCESS)
                } else {
                    state.requireValue().copy(
                        type = ScheduleSheetComponentContentType.ERROR_DATES,
                        errorDates = failed,
                        errorBookedDates = emptyList(),
                        errorOnAllDates = booked.isEmpty()
                    )
                }
            )
        },
        onError = {
            state.postValue(
                state.requireValue().copy(
                    type = ScheduleSheetComponentContentType.GENERAL_ERROR,
                    error = StateError(R.string.message_oops_something_went_wrong_title, R.string.default_error_message)
                )
            )
        }
    ))
}
