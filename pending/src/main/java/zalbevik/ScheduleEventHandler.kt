/*
 * Turns the page fragment into ready-made callbacks: two row-click handlers and five state
 * observers, each a lambda that takes the page and returns a handler. Click handlers turn a tapped
 * row into an intent for the list or invite view model. Observers switch on the state's type and
 * then update the adapter, the loading indicator, the footer text or the tab count, or ask the
 * list view model to reload. The invite click handler and the invite-cleared branch share the
 * adapter's selectedEmployeeIds set, which marks picked rows. State types that are not listed fall
 * through to no-op branches.
 */
package zalbevik

import androidx.recyclerview.widget.RecyclerView
import com.mireno.app.ui.models.EmployeeListModel
import com.mireno.app.ui.screens.schedule.fragments.zalbevik.EmployeeScheduleMode
import invite.AvailableEmployeeListEvent
import app.schedule.invite.EmployeeSelectedIntent
import app.schedule.invite.ScheduledInviteState
import app.schedule.invite.ShowFooterTextIntent
import app.schedule.invite.UpdateTabCountIntent
import app.reservation.ReservationComponentState
import reservation.TimeOffComponentEvent
import scheduling.SchedulingState
import scheduling.SchedulingUiState
import app.core.SnackbarAction
import app.core.showErrorSnackbarIfVisible
import snackbar.showResourceSnackbar

object ScheduleEventHandler {
    /**
     * A null selection or a row without an employee does nothing; the row position is not read.
     */
    val OPEN_EMPLOYEE_SCHEDULE_DETAIL = { ef: EmployeeSchedulePageFragment ->
        { selection: Pair<EmployeeListModel?, Int>? ->
            val employee = selection?.first
            if (employee != null) {
                ef.listViewModel.dispatchAction(
                    TabEventIntent.EmployeeSelectedIntent(employee)
                )
            }

            Unit
        }
    }
    val SELECT_INVITE_EMPLOYEE = { ef: EmployeeSchedulePageFragment ->
        { selection: Pair<EmployeeListModel?, Int>? ->
            if (selection?.second != RecyclerView.NO_POSITION) {
                val employee = selection?.first
                if (employee != null) {
                    // Toggles membership: the adapter's id set and the invite view model receive
                    // the same new selected flag, so tapping a picked row unpicks it.
                    when (ef.employeeAdapter.selectedEmployeeIds.contains(employee.employee.id)) {
                        true -> {
                            ef.employeeAdapter.selectedEmployeeIds.remove(employee.employee.id)

                            ef.scheduledInviteViewModel.handleIntent(
                                EmployeeSelectedIntent(employee = employee, isSelected = false)
                            )
                        }
                        false -> {
                            ef.employeeAdapter.selectedEmployeeIds.add(employee.employee.id)

                            ef.scheduledInviteViewModel.handleIntent(
                                EmployeeSelectedIntent(employee = employee, isSelected = true)
                            )
                        }
                    }
                }
            }

            Unit
        }
    }

    val ON_EMPLOYEE_LIST_STATE_CHANGED = { ef: EmployeeSchedulePageFragment ->
        { state: ZalbeVikState ->
            when (state.type) {
                // The snackbar gets an action only when the error carries one.
                EmployeeListLoadType.EMPLOYEE_LIST_EMPTY -> {
                    val error = state.error
                    showErrorSnackbarIfVisible(
                        ef,
                        error,
                        error?.action?.let { SnackbarAction(2132019055, null, it) },
                        -2
                    )
                }
                // A finished fetch ends loading and empties the adapter's rows.
                EmployeeListLoadType.FETCH_COMPLETE -> {
                    ef.setLoadingState(false)
                    ef.employeeAdapter.clear()
                }

                EmployeeListLoadType.SCHEDULED_EMPLOYEE_LIST_LOADED -> {
                    ef.employeeAdapter.updateEmployees(state.employeeList, state.isLoadingMore)
                    // Loading stays shown while the loaded list is empty.
                    ef.setLoadingState(state.employeeList.isEmpty())
                    // The footer index is the last row: 12 employees give index 11, and an empty
                    // list sends false and -1.
                    ef.scheduledInviteViewModel.handleIntent(
                        ShowFooterTextIntent(
                            ef.mode,
                            state.employeeList.isNotEmpty(),
                            state.employeeList.size - 1
                        )
                    )
                }

                // Invite lists only refresh the rows; no footer or loading change follows.
                EmployeeListLoadType.INVITE_EMPLOYEE_LIST_LOADED -> {
                    ef.employeeAdapter.updateEmployees(state.employeeList, state.isLoadingMore)
                }

                EmployeeListLoadType.EMPLOYEE_UPDATED -> {
                    ef.employeeAdapter.updateEmployees(state.employeeList, state.isLoadingMore)
                    // The tab count is the full list size, so 12 rows give a count of 12.
                    ef.scheduledInviteViewModel.handleIntent(
                        UpdateTabCountIntent(ef.mode, state.employeeList.size)
                    )
                }

                EmployeeListLoadType.TOGGLE_FAVORITE -> {
                    // A favorite toggle must carry the employee, otherwise this throws
                    // IllegalStateException; the row is updated before the snackbar and the
                    // follow-up action.
                    ef.employeeAdapter.updateEmployee(
                        employee = state.employee
                            ?: throw IllegalStateException("No employee provided when favoriting employee.")
                    )
                    showResourceSnackbar(
                        ef,
                        title = state.titleResId,
                        iconResId = 2131231433
                    )

                    ef.listViewModel.dispatchAction(EmployeeFavoriteAction)
                }
                else -> Unit
            }

            Unit
        }
    }

    val ON_EMPLOYEE_INVITE_STATE_CHANGED = { ef: EmployeeSchedulePageFragment ->
        { state: ScheduledInviteState ->
            when (state.type) {
                AvailableEmployeeListEvent.EMPLOYEE_INVITE_CLEARED -> {
                    // Only invite pages hold selections; notifyDataSetChanged rebinds every row so
                    // the cleared marks disappear.
                    if (ef.mode == EmployeeScheduleMode.INVITE) {

                        val adapter = ef.employeeAdapter
                        adapter.selectedEmployeeIds.clear()
                        adapter.notifyDataSetChanged()
                    }
                }
                AvailableEmployeeListEvent.AVAILABLE_EMPLOYEE_LIST_LOADED -> {
                    // Invite states carry a mode, so each page ignores lists meant for the other
                    // mode.
                    when (state.mode == ef.mode) {
                        true -> {
                            ef.employeeAdapter.updateEmployees(
                                state.groupList,
                                isLoadingMore = false
                            )
                        }
                        false -> Unit
                    }
                }
                AvailableEmployeeListEvent.REFRESH -> {
                    ef.employeeAdapter.clear()
                }
                // This branch updates rows without comparing modes.
                AvailableEmployeeListEvent.SCHEDULED_EMPLOYEE_LIST_LOADED -> {
                    ef.employeeAdapter.updateEmployees(state.groupList, isLoadingMore = false)
                }
                else -> Unit
            }

            Unit
        }
    }

    val ON_TIME_OFF_MODIFIED = { ef: EmployeeSchedulePageFragment ->
        { state: ReservationComponentState ->
            when (state.type) {
                // Changing or removing time off reloads the list from the start, since resetList
                // is true.
                TimeOffComponentEvent.UPDATE_TIME_OFF, TimeOffComponentEvent.REMOVE_TIME_OFF -> {
                    ef.listViewModel.dispatchAction(
                        EmployeeNetworkIntent.LoadScheduledEmployeesIntent(
                            ef.mode,
                            resetList = true
                        )
                    )
                }
                else -> Unit
            }

            Unit
        }
    }

    val ON_SCHEDULE_STATE_CHANGED = { ef: EmployeeSchedulePageFragment ->
        { state: SchedulingState ->
            when (state.type) {
                // A newly created schedule reloads the list from the start in the page's mode.
                SchedulingUiState.EVENT_SCHEDULE_CREATED -> {
                    ef.listViewModel.dispatchAction(
                        EmployeeNetworkIntent.LoadScheduledEmployeesIntent(
                            ef.mode,
                            resetList = true
                        )
                    )
                }
                else -> Unit
            }

            Unit
        }
    }

}
