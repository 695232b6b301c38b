package app.ui.events

import com.mireno.app.ui.models.ScheduleDate
import com.mireno.app.ui.screens.schedule.ScheduleViewModel
import com.mireno.app.ui.screens.schedule.fragments.scheduling.components.reservation.ReservationComponentViewModel
import com.mireno.data.legacy.models.Desk
import java.util.Date

/*
 * The names under which the reservation card's handler (merged into the collector) reads the
 * reservation view model; each one reads the view model's getter.
 */

/** The schedule date of the day selected on the card, if the schedule has it. */
val ReservationComponentViewModel.selectedScheduleDate: ScheduleDate? get() = getSelectedScheduleDate()

/** The day selected on the card. */
val ReservationComponentViewModel.selectedDate: Date get() = getSelectedDate()

/** The desk reserved on the selected day, if any. */
val ReservationComponentViewModel.reservedDesk: Desk? get() = getReservedDesk()

/** Whether the reservation of the selected day may be cancelled from the card. */
val ReservationComponentViewModel.canCancelReservation: Boolean get() = canCancelReservation()

/** The schedule's entry for [date], if it was loaded. */
fun ScheduleViewModel.findScheduleDate(date: Date): ScheduleDate? = getScheduleDate(date)
