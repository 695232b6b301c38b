/*
 * Loads one page of employees for the selected date in scheduled or invite mode and merges it into
 * the rows held in the view model's schedule state. It then recomputes the counts for the state
 * and the tab and hands the rows to the callback. Failures show an error whose action reruns
 * loadEmployees with the same mode, page and reload flag.
 */
package app.schedule.invite

import app.card.StateError
import app.core4.requireValue
import app.models.convert.EmployeeListMapper
import app.models.convert.ErrorStateFactory
import app.geofence.db.StringUtils
import app.models.convert.toEmployeeListModels
import app.graphql.ScheduledEmployee
import app.schedule.state.UpdateScheduleIntent
import com.mireno.app.R
import com.mireno.app.ui.models.EmployeeListModel
import com.mireno.app.ui.screens.schedule.fragments.zalbevik.EmployeeScheduleMode
import com.mireno.app.ui.screens.schedule.fragments.scheduling.components.scheduledinvite.ScheduledInviteComponentViewModel
import com.mireno.services.core.responses.EnvoyResponse
import timber.log.Timber
import kotlin.math.max

class ScheduledEmployeesLoader(
    private val viewModel: ScheduledInviteComponentViewModel,
    private val reloadFirstPage: Boolean,
    private val mode: EmployeeScheduleMode,
    private val fallbackPage: Int,
    private val callback: (List<EmployeeListModel>, Boolean, Boolean) -> Unit,
) {

    suspend operator fun invoke() {
        val locationId = viewModel.officeLocationManager.locationId
        val notFoundMessage = StringUtils.typeMessage(String::class.java, " is not found.")
        // A first-page reload clears the mode's tab and restarts at page 1; otherwise fallbackPage
        // is requested unchanged, and without a location ID nothing is changed or fetched.
        val page = if (locationId != null) {
            if (reloadFirstPage) {
                viewModel.clearTab(mode)
                1
            } else {
                fallbackPage
            }
        } else {
            throw IllegalStateException(notFoundMessage)
        }
        // The page is written before the request, and the snapshot read next supplies the search
        // query both for the request and for the final count choice.
        viewModel.scheduleState.value = viewModel.scheduleState.requireValue().withPage(page)
        val requireValue = viewModel.scheduleState.requireValue()
        // The request asks for 25 rows per page and passes whether the mode is SCHEDULED, the
        // selected groups and the reload flag.
        when (val response = viewModel.networkRepository.fetchVisitorsPage(
            locationId,
            viewModel.selectedDate,
            requireValue.searchQuery,
            page,
            25,
            mode == EmployeeScheduleMode.SCHEDULED,
            viewModel.scheduleState.requireValue().groupSelectedList,
            reloadFirstPage,
        )
        ) {
            is EnvoyResponse.Success -> {
                val scheduledEmployees = response.requiredResponse.scheduledEmployees
                @Suppress("UNCHECKED_CAST")
                val fetched = (scheduledEmployees.scheduledEmployees as ArrayList<ScheduledEmployee>)
                    .toEmployeeListModels()
                val pagination = scheduledEmployees.pagination

                // An empty first page empties the tab, sets its count to 0 and reports no rows and
                // no further page.
                if (fetched.isEmpty() && page == 1) {
                    viewModel.clearTab(mode)
                    viewModel.updateTabCount(mode, 0)
                    callback.invoke(emptyList(), false, false)
                } else {
                    // Exactly 25 fetched rows means more may follow, while 24 ends paging; the
                    // test counts only the new page, not the merged list.
                    val hasMorePage = fetched.size == 25
                    // Held rows are reused only when not reloading; a mode other than SCHEDULED or
                    // INVITE starts from nothing.
                    val current = if (!reloadFirstPage) when (mode) {
                        EmployeeScheduleMode.SCHEDULED -> viewModel.scheduleState.requireValue().scheduledEmployeeList
                        EmployeeScheduleMode.INVITE -> viewModel.scheduleState.requireValue().employeeInviteMap.values.toList()
                        else -> emptyList()
                    } else {
                        emptyList()
                    }
                    // Page 1 replaces the list. Later pages put the fetched rows after the rows
                    // already held.
                    val merged = if (page != 1) {
                        current + fetched
                    } else {
                        fetched
                    }

                    val unscheduled = mutableListOf<EmployeeListModel>()
                    var total =
                        pagination.total
                    // In INVITE mode every row except the signed-in employee's is kept, and each
                    // of that employee's rows lowers the server total by one; in other modes a row
                    // is kept when its employee is scheduled.
                    merged.forEach { model ->
                        val isScheduled = if (mode == EmployeeScheduleMode.INVITE) {
                            // The signed-in employee is not counted and not listed
                            if (model.employee.id == viewModel.userManager.requireUser().employeeId) total--
                            model.employee.id != viewModel.userManager.requireUser().employeeId
                        } else model.employee.scheduled
                        if (isScheduled) unscheduled += model
                    }

                    when (mode) {
                        EmployeeScheduleMode.SCHEDULED -> {
                            // The kept rows replace the held list instead of adding to it, which
                            // is why the held rows were merged in first.
                            viewModel.scheduleState.requireValue().scheduledEmployeeList.clear()
                            viewModel.scheduleState.requireValue().scheduledEmployeeList.addAll(unscheduled)
                        }
                        EmployeeScheduleMode.INVITE -> {
                            viewModel.scheduleState.requireValue().employeeInviteMap.clear()
                            // The invite map is keyed by employee name, so when rows share a name
                            // only the last one stays.
                            viewModel.scheduleState.requireValue().employeeInviteMap.putAll(unscheduled.map { it.employee.name to it })
                        }
                        else -> {}
                    }
                    val date = viewModel.scheduleViewModel.getScheduleDate(viewModel.selectedDate)
                    var countScheduledEmployees = scheduledEmployees.hiddenScheduledEmployeesCount
                    countScheduledEmployees = max(countScheduledEmployees, 0)
                    // A negative hidden count counts as zero. Example: 10 registered, 2 hidden and
                    // a total of 5 give 3 invited; the result never drops below zero and is 0 when
                    // the date has no schedule entry.
                    val countInvitedEmployees = if (date != null) {
                        (date.peopleRegistered - countScheduledEmployees - total).coerceAtLeast(0)
                    } else {
                        0
                    }
                    viewModel.scheduleState.requireValue().updateAlreadyScheduledCount(mode, countScheduledEmployees)
                    viewModel.scheduleState.requireValue().updateInvitedCount(mode, countInvitedEmployees)
                    // Without a search query, SCHEDULED mode shows total plus hidden plus invited,
                    // so the example above gives 5 + 2 + 3 = 10; with a query the count is the
                    // number of kept rows.
                    total = if (requireValue.searchQuery.isBlank()) {
                        when (mode) {
                            EmployeeScheduleMode.SCHEDULED -> total + countScheduledEmployees + countInvitedEmployees
                            else -> total
                        }
                    } else {
                        unscheduled.size
                    }

                    // When the selected date is not available, its schedule entry is resent with
                    // registrationInvite cleared, and the view model goes idle before the tab
                    // count is set.
                    if (!viewModel.isDateAvailable()) {
                        date?.copy(registrationInvite = null)?.also {
                            viewModel.scheduleViewModel.onAction(
                                UpdateScheduleIntent(viewModel.selectedDate, it)
                            )
                        }
                        viewModel.handleAction(IdleState)
                    }
                    viewModel.updateTabCount(mode, total)

                    // The callback gets all kept rows, not only the new page.
                    callback.invoke(unscheduled, false, hasMorePage)
                }
            }
            is EnvoyResponse.ErrorResponse -> {
                viewModel.showError(
                    StateError(
                        titleResId = R.string.load_rooms_continuation_error_2,
                        messageResId = R.string.scheduled_employees_loader_message_id,
                        iconResId = R.drawable.view_model_event_collector_state_error,
                        action =
                            ScheduledEmployeesRetry(viewModel = viewModel,
                            mode = mode,
                            position = fallbackPage,
                            reloadFlag = reloadFirstPage,
                            callback = callback,
                            caseIndex = 0)
                    )
                )
                Timber.e("Failed to load scheduled employees due to server error: ${response.statusCode}.")
            }
            is EnvoyResponse.NetworkError -> {
                // Network failures retry through loadEmployees directly, while server errors use a
                // ScheduledEmployeesRetry holding the same values; both reuse fallbackPage and the
                // original reload flag.
                viewModel.showError(ErrorStateFactory.networkError { viewModel.loadEmployees(mode, fallbackPage, reloadFirstPage, callback) })
                Timber.e("Failed to load scheduled employees due to unavailable network.")
            }
        }
    }
}
