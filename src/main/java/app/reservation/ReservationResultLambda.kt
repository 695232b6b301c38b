/*
 * Maps an integer case to one state change on the reservation view model when invoked as a
 * no-argument function. Cases 0 and 2 set a generic error card and cases 1 and 3 a network error
 * card, all with a null argument. Case 4 switches the state to checked in.
 */
package app.reservation

import app.core4.requireValue
import app.models.convert.ErrorStateFactory
import app.util2.AnalyticsHelpers
import com.mireno.app.ui.screens.schedule.fragments.scheduling.components.reservation.ReservationComponentViewModel

class ReservationResultLambda(
    private val reservationComponentViewModel: ReservationComponentViewModel,
    private val caseIndex: Int,
) : () -> Unit {

    override fun invoke() {
        when (caseIndex) {
            0 -> {
                reservationComponentViewModel.setCardState(ErrorStateFactory.genericError(null))
            }
            1 -> {
                reservationComponentViewModel.setCardState(ErrorStateFactory.networkError(null))
            }

            2 -> {
                reservationComponentViewModel.setCardState(ErrorStateFactory.genericError(null))
            }
            3 -> {
                reservationComponentViewModel.setCardState(ErrorStateFactory.networkError(null))
            }
            4 -> {
                with(reservationComponentViewModel) {
                    state.value = requireValue(state).withCheckedInState()
                }
            }

            else -> {
                // Any other value, negatives included, first logs the day success analytics event
                // for the schedule screen and then applies the same checked-in state as case 4.
                AnalyticsHelpers.logStateEvent(
                    reservationComponentViewModel.analytics,
                    "MOBILE_SCHEDULE_DAY_SUCCESS",
                    screenName = "schedule"
                )
                with(reservationComponentViewModel) {
                    state.value = requireValue(state).withCheckedInState()
                }
            }
        }
    }
}
