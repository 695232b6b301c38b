/*
 * Acts as a two-argument callback with two modes. Mode 0 ignores its arguments, logs a failed JWT
 * login and shows a network error on the debug menu model, handing the token and login response to
 * the error's lambda. Any other mode takes loaded schedules and returned errors. It works out
 * which requested dates failed and which stayed unscheduled and, with desk booking on, which
 * booked dates have no desk. It then posts either a plain or an error multi-select sheet state.
 * Every run that does not throw returns Unit.
 */
package app.debugmenu

import androidx.lifecycle.ViewModel
import app.core4.DateParser
import app.core4.LiveDataUtils
import app.graphql.fragment.ErrorFragment
import app.lambdas.DateLambda
import app.models.convert.ErrorStateFactory
import app.models.convert.getExpectedArrivalTime
import app.navigation.ComposeHelpers
import app.util2.anyMatch
import com.mireno.app.ui.models.ScheduleDate
import com.mireno.app.ui.screens.debug.DebugMenuViewModel
import com.mireno.app.ui.screens.schedule.fragments.scheduling.components.schedulesheet.ScheduleSheetComponentViewModel
import com.mireno.data.core.models.TokenResponse
import kotlin.jvm.internal.Lambda
import schedule.sheet.ScheduleSheetType
import timber.log.Timber
import java.util.ArrayList
import java.util.Date

class DebugMenuFunction2(
    val payload: Any?,
    val viewModel: ViewModel,
    val extra: Any?,
    val mode: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (mode) {
            // onError
            0 -> {
                val jwt = payload as String
                Timber.e("Failed to boss in with the provided JWT token")

                val loginResponse = extra as TokenResponse
                val viewModel = viewModel as DebugMenuViewModel
                viewModel.showError(ErrorStateFactory.networkError(JwtLoginErrorLambda(viewModel, loginResponse, jwt, 0)))
            }
            else -> {
                // These generic casts are unchecked, so a wrong element type fails only when an
                // element is read, not here.
                val sheetSchedules = p1 as List<ScheduleDate>
                val errors = p2 as List<ErrorFragment>

                val failedDates = ArrayList<Date>()

                // Get failed dates
                errors.forEach {
                    // An error counts only when its meta holds a start_time entry that DateParser
                    // turns into a date; a null meta, a missing key or a null parse result is
                    // skipped.
                    val startTimeEntry = it.meta?.firstOrNull { entry -> entry.key == "start_time" }
                    val startTime = if (startTimeEntry != null) DateParser.parseDate(startTimeEntry.value) else null

                    if (startTime != null) {
                        failedDates.add(startTime)
                    }
                }

                val selectedDates = payload as List<Date>
                val unscheduledDates = ArrayList<Date>()
                // A selected date stays in unscheduledDates when no loaded schedule matches it
                // under DateLambda.
                selectedDates.forEach { date ->
                    if (!anyMatch(sheetSchedules, DateLambda(date, 19))) {
                        unscheduledDates.add(date)
                    }
                }

                val viewModel = viewModel as ScheduleSheetComponentViewModel

                val isMutual3 = viewModel.featureConfigManager.isDeskBookingEnabled()

                // A schedule counts as a booking without a desk when getInterval returns non-null
                // for its arrival time, its first reservation has no desk, and it has a
                // reservation or an invite. For example, no reservations plus an invite gives a
                // null first reservation, so the date is added, while one reservation with a desk
                // is not added.
                val failedBookedDates: List<Date> = if (isMutual3) {
                    val bookedDates = ArrayList<Date>()
                    sheetSchedules.forEach {
                        val expectedArrivalTime = it.getExpectedArrivalTime()
                        val notFoundMessage = ComposeHelpers.classMessage(Date::class.java, " is not found.")
                        // One schedule without an expected arrival time aborts the whole callback
                        // with IllegalStateException, so no sheet state is posted.
                        if (expectedArrivalTime == null) {
                            throw IllegalStateException(notFoundMessage)
                        }
                        val date = if (viewModel.getInterval(expectedArrivalTime) != null) {
                            val firstReservation = it.reservations.firstOrNull()
                            if (firstReservation?.desk == null && (it.reservations.isNotEmpty() || it.registrationInvite != null)) {
                                it.date
                            } else {
                                null
                            }
                        } else {
                            null
                        }
                        if (date != null) {
                            bookedDates.add(date)
                        }
                    }
                    bookedDates
                } else {
                    emptyList()
                }

                // If desks are not required, missing desks alone never bring up the error sheet;
                // only failed dates do.
                if (failedDates.isEmpty() && (failedBookedDates.isEmpty() || !viewModel.featureConfigManager.isDeskRequired())) {
                    // postValue hands the new state to the main thread later, and copy keeps every
                    // other field of the current sheet state.
                    viewModel.sheetState.postValue(
                        LiveDataUtils.requireValue(viewModel.sheetState).copy(type = ScheduleSheetType.DISABLE_MULTI_SELECT)
                    )
                } else {
                    val totalDates = extra as ArrayList<*>

                    // errorOnAllDates is true when either failure count equals the size of extra.
                    // With 3 dates in extra and 3 failed dates it is true, and with 1 failed date
                    // and 0 desk failures it is false.
                    viewModel.sheetState.postValue(
                        LiveDataUtils.requireValue(viewModel.sheetState).copy(
                            type = ScheduleSheetType.MULTI_SELECT_ERROR,
                            selectedDates = unscheduledDates,
                            errorDates = failedDates,
                            errorBookedDates = failedBookedDates,
                            errorOnAllDates = totalDates.size == failedDates.size || totalDates.size == failedBookedDates.size
                        )
                    )
                }
            }
        }
        return Unit
    }
}
