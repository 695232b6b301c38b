package app.ui.events

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.attendance.AttendanceEventType
import app.attendance.AttendanceIntent
import attendance.BannerClickIntent
import app.attendance.LoadAttendanceIntent
import app.attendance.ShowEmployeeAttendanceBanner
import com.mireno.app.R
import com.mireno.app.ui.screens.directory.fragments.employeelist.EmployeeListViewModel
import com.mireno.app.ui.screens.notifications.activities.sentlog.SentLogViewModel
import com.mireno.app.ui.screens.schedule.fragments.scheduling.components.attendance.AttendanceComponentViewModel
import app.core4.DateHelpers
import app.core4.requireValue
import app.ui.employees.DividerListItem
import app.ui.employees.EmployeeListAction
import app.ui.employees.EmployeeListAction2
import app.ui.employees.EmployeeRowClickIntent
import app.ui.employees.EmptyListItem
import app.ui.employees.ErrorListItem
import app.ui.employees.FavoriteToggler
import app.ui.employees.GroupRowClickIntent
import app.ui.employees.HeaderListItem
import app.ui.employees.SearchDebouncer
import app.ui.employees.SearchQueryIntent
import app.ui.employees.SpacerListItem
import app.ui.employees.ToggleFavoriteIntent
import java.util.Calendar
import java.util.Date
import kotlin.math.max
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import navigation.EmployeeListDestination
import app.schema.ActionType
import app.sentlog.BackClickIntent
import app.sentlog.ClearErrorIntent
import app.sentlog.ErrorShownIntent
import app.sentlog.FilterSelectedIntent
import app.sentlog.FilterType
import app.sentlog.InitArgumentsIntent
import app.sentlog.RecipientClickIntent
import app.sentlog.RetryClickIntent
import app.sentlog.SearchButtonClickIntent
import app.sentlog.SearchQueryChangeIntent
import app.sentlog.SentLogFilterItem
import app.sentlog.SentLogIntent
import app.sentlog.SentLogStatus
import app.util2.AnalyticsHelpers
import app.util2.endOfWeek

// Routes sent log, attendance and employee list events to their view models.
class ViewModelEventCollector(
    val kind: Int,
    val viewModel: Any,
) : FlowCollector<Any?> {

    /**
     * The event must be a SentLogIntent and viewModel a SentLogViewModel; either cast throws
     * otherwise. Every branch reads state through requireValue, so state must already hold a
     * value.
     */
    private suspend fun handleSentLogEvent(event: Any) {
        val intent = event as SentLogIntent
        val isFilterSelected = intent is FilterSelectedIntent
        val vm = viewModel as SentLogViewModel
        if (isFilterSelected) {
            val filterType = intent.filterType
            val announcement = vm.state.requireValue().announcement

            vm.sendEvent(
                eventName = "MOBILE_SENT_LOG_SEARCH_FILTER_OPTION_TAPPED",
                filter = filterType,
                announcementId = announcement?.id
            )

            // Toggle: clear filter if same one is selected, otherwise set new filter
            val newFilterType = if (filterType == vm.state.requireValue().selectedFilterType) {
                null
            } else {
                filterType
            }

            // Resetting the page to 1 and the total to 0 before reloading makes the new filter
            // start from the first page instead of appending to the old list.
            vm.state.value = vm.state.requireValue().copy(
                type = SentLogStatus.FILTER_SELECTED,
                selectedFilterType = newFilterType,
                currentPage = 1,
                totalRecipientCount = 0
            )

            vm.loadPage()
        } else if (intent is ClearErrorIntent) {
            vm.state.value = vm.state.requireValue().copy(
                type = SentLogStatus.FINISH
            )
        } else if (intent is InitArgumentsIntent) {
            val announcement = intent.announcement

            // Counts are picked by ordinal, so reordering FilterType changes which count each
            // filter gets, and any entry past the sixth reaches the throwing else branch.
            val filterItems = FilterType.entries.map { filterType ->
                // Counts per filter, in the order of the filter constants
                val count = when (filterType.ordinal) {
                    // Unsent recipients, each group clamped at zero so over-counted sends don't
                    // subtract from the other group: 10 employees with 12 sent gives 0, plus 5
                    // visitors with 3 sent gives 2, for 2 in total.
                    0 -> {
                        max(
                            announcement.totalEmployeesCount - announcement.sentEmployeesCount,
                            0
                        ) +
                                max(
                                    announcement.totalVisitorsCount - announcement.sentVisitorsCount,
                                    0
                                )
                    }

                    1 -> {
                        announcement.totalVisitorsCount + announcement.totalEmployeesCount
                    }

                    2 -> {
                        announcement.actionCountList?.get(ActionType.MARK_AS_SAFE) ?: 0
                    }

                    // Employees minus those marked safe, with a missing action count treated as 0:
                    // 10 employees with 4 marked safe gives 6. No lower bound is applied here.
                    3 -> {
                        (announcement.actionCountList?.get(ActionType.MARK_AS_SAFE) ?: 0).let {
                            announcement.totalEmployeesCount - it
                        }
                    }

                    4 -> {
                        announcement.totalEmployeesCount
                    }

                    5 -> {
                        announcement.totalVisitorsCount
                    }

                    else -> throw NoWhenBranchMatchedException()
                }

                val context: Context = vm.context
                // A count of zero or less shows the bare label; otherwise the label gets a suffix
                // such as " (3)".
                val displayName = context.getString(filterType.labelRes) +
                        if (count > 0) {
                            " ($count)"
                        } else {
                            ""
                        }
                SentLogFilterItem(filterType, displayName, count, filterType.iconRes)
            }

            vm.sendEvent(
                eventName = "MOBILE_SENT_LOG_OPENED",
                announcementId = announcement.id
            )

            vm.state.value = vm.state.requireValue().copy(
                type = SentLogStatus.INIT_ARGUMENTS,
                announcement = announcement,
                showRecipientToast = intent.showRecipientToast,
                filterItems = filterItems
            )
        } else if (intent is BackClickIntent) {
            // Check if there are more items to load (pagination)
            val loadedCount = vm.state.requireValue().recipients.size
            val totalCount = vm.state.requireValue().totalRecipientCount
            // The next page is requested only while fewer recipients are loaded than the reported
            // total. After a reset the total is 0, so nothing more loads until a page reports a
            // new total.
            if (loadedCount < totalCount) {
                vm.loadPage(
                    page = vm.state.requireValue().currentPage + 1,
                    query = vm.state.requireValue().query,
                    isPullToRefresh = true
                )
            }
        } else if (intent is ErrorShownIntent) {
            vm.loadPage()
        } else if (intent is RecipientClickIntent) {
            val recipient = intent.recipient
            AnalyticsHelpers.logEvent(vm.analyticsManager, "recipient_row", screen = "sent_log")
            vm.state.value = vm.state.requireValue().copy(
                type = SentLogStatus.SHOW_RECIPIENT_SHEET,
                selectedRecipient = recipient
            )
        } else if (intent is RetryClickIntent) {
            // The page and total are reset before reloading, but the current query is kept, so a
            // retry repeats the same search from page 1.
            vm.state.value = vm.state.requireValue().copy(
                type = SentLogStatus.REFRESHING,
                currentPage = 1,
                totalRecipientCount = 0,
                isRefreshing = true
            )
            vm.loadPage(query = vm.state.requireValue().query)
        } else if (intent is SearchButtonClickIntent) {
            val query = intent.query
            val announcement = vm.state.requireValue().announcement

            vm.sendEvent(
                eventName = "MOBILE_SENT_LOG_SEARCH_TAPPED",
                component = query,
                announcementId = announcement?.id
            )

            vm.loadPage(query = query)
        } else if (intent is SearchQueryChangeIntent) {
            vm.loadPage(query = intent.query)
        }
    }

    /**
     * Needs an AttendanceIntent and an AttendanceComponentViewModel; either cast throws otherwise.
     */
    private suspend fun handleAttendanceEvent(event: Any) {
        val intent = event as AttendanceIntent
        val isBannerClick = intent is BannerClickIntent
        val vm = viewModel as AttendanceComponentViewModel
        if (isBannerClick) {
            AnalyticsHelpers.trackEvent(
                vm.analyticsManager, "MOBILE_ATTENDANCE_BANNER_TAPPED", "schedule"
            )
            // The invite source is cleared so the help display opens without one.
            vm.attendanceState.value = vm.attendanceState.requireValue().copy(
                type = AttendanceEventType.DISPLAY_ATTENDANCE_HELP,
                knoxInviteSource = null
            )
        } else if (intent is LoadAttendanceIntent) {
            val startDate = intent.startDate
            val endDate = intent.endDate
            var calEnd = endDate
            // A future end date is replaced by the end of the week containing the date one week
            // before now. The start date is passed unchanged.
            if (DateHelpers.isInFuture(endDate)) {
                val calInner = DateHelpers.toCalendar(Date())
                calInner.add(Calendar.WEEK_OF_YEAR, -1)
                calEnd = endOfWeek(calInner.time)
            }
            vm.loadAttendance(startDate, calEnd)
        } else if (intent is ShowEmployeeAttendanceBanner) {
            // The impression is logged only when the banner is reported visible.
            if (intent.isBannerVisible) {
                AnalyticsHelpers.trackEvent(
                    vm.analyticsManager, "MOBILE_ATTENDANCE_BANNER_IMPRESSION", "schedule"
                )
            }
        }
    }

    /**
     * Needs an EmployeeListAction and an EmployeeListViewModel; either cast throws otherwise.
     */
    private suspend fun handleEmployeeListEvent(event: Any) {
        val action = event as EmployeeListAction
        val vm = viewModel as EmployeeListViewModel
        if (action is EmptyListItem) {
            vm.state.value = vm.state.requireValue().copy(
                type = EmployeeListAction2.BASE,
                showSnackbar = null
            )
        } else if (action is EmployeeRowClickIntent) {
            val employeeListModel = action.employeeListModel
            val signInStatus = employeeListModel.employee.signInStatus
            vm.analyticsTracker.trackEmployeeTapped("directory", signInStatus)
            vm.state.value = vm.state.requireValue().copyForNavigation(
                destination = EmployeeListDestination.EMPLOYEE_DETAIL,
                selectedEmployee = employeeListModel
            )
        } else if (action is ErrorListItem) {
            vm.analyticsTracker.track("Directory Detail - Employee Tapped", "screen" to "directory")
        } else if (action is GroupRowClickIntent) {
            val workplaceGroup = action.workplaceGroup
            val position = action.position
            vm.state.value = vm.state.requireValue().copyForNavigation(
                destination = EmployeeListDestination.GROUP_DETAIL,
                selectedGroup = workplaceGroup
            )
            val groupName = workplaceGroup.name
            val groupType = workplaceGroup.groupType
            val tracker = vm.analyticsTracker
            tracker.track(
                "Element Tapped",
                "element_identifier" to "group",
                "element_label" to groupName,
                "current_index" to position,
                "type" to groupType,
                "screen" to tracker.screen
            )
        } else if (action is DividerListItem) {
            vm.loadInitialPage()
        } else if (action is SpacerListItem) {
            vm.searchForQuery(vm.state.requireValue().searchQuery)
        } else if (action is HeaderListItem) {
            val currentUser = vm.sessionManager.currentUser
            val fullName = currentUser?.fullName
            // The first name is the text before the first space, or the whole name if it has no
            // space. A missing user or name falls back to the string resource.
            val firstName = if (fullName != null) {
                fullName.substringBefore(" ")
            } else {
                vm.context.getString(R.string.entrance_me)
            }
            vm.state.value = vm.state.requireValue().copy(
                type = EmployeeListAction2.SHOW_NEW_GROUP,
                me = firstName,
                destination = EmployeeListDestination.NEW_GROUP
            )
        } else if (action is SearchQueryIntent) {
            val query = action.query
            // The previous search is cancelled before a new one starts, so only the job for the
            // latest query keeps running.
            vm.searchJob?.cancel()
            vm.searchJob = vm.viewModelScope.launch(block = SearchDebouncer(vm, query))
        } else if (action is ToggleFavoriteIntent) {
            val employeeListModel = action.employeeListModel
            // While a favorite toggle is in progress, further toggle intents are ignored. The
            // state is set to LOADING_FAVORITE before launching, so an intent handled before the
            // toggler runs already sees the guard.
            if (vm.state.requireValue().type != EmployeeListAction2.LOADING_FAVORITE) {
                vm.state.value =
                    vm.state.requireValue().copy(type = EmployeeListAction2.LOADING_FAVORITE)
                vm.viewModelScope.launch(block = FavoriteToggler(vm, employeeListModel))
            }
        }
    }
}
