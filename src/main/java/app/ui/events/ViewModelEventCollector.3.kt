package app.ui.events

import account.SessionManager
import androidx.lifecycle.viewModelScope
import com.mireno.app.ui.screens.directory.fragments.employeedetail.EmployeeDetailViewModel
import com.mireno.app.ui.screens.directory.fragments.employeegroup.EmployeeGroupDetailViewModel
import com.mireno.app.ui.screens.maps.MapNavigationArguments
import com.mireno.app.ui.screens.schedule.fragments.brarodor.BraroDorViewModel
import com.mireno.app.ui.screens.schedule.fragments.scheduling.SchedulingViewModel
import com.mireno.data.core.models.Interval
import com.mireno.data.legacy.models.Employee
import app.core4.DateHelpers
import app.core4.requireValue
import employeedetail.AddToContactsIntent
import employeedetail.EmployeeDetailIntent
import employeedetail.EmployeeFavoriteIntent
import employeedetail.LoadEmployeeIntent
import employeedetail.LoadEmployeeLocationsAction
import employeedetail.LoadLocationsIntent
import employeedetail.LoadScheduleIntent
import employeedetail.ScheduleDateSelectedIntent
import employeedetail.SeeDeskOnMapIntent
import employeedetail.SendEmailIntent
import employeedetail.SendPhoneIntent
import employeedetail.ToggleFavoriteAction
import employeedetail.WorkplaceKind
import employeegroup.AddMembersIntent
import employeegroup.DeleteGroupCancelIntent
import app.ui.employeegroup.DeleteGroupCoroutine
import employeegroup.DeleteGroupIntent
import app.ui.employeegroup.EmployeeGroupDetailIntent
import app.ui.employeegroup.EmployeeRowClickIntent
import app.ui.employeegroup.GroupActionSelectedIntent
import employeegroup.GroupEmployeesLoadIntent
import app.ui.employeegroup.GroupRefreshIntent
import app.ui.employeegroup.GroupRenamedIntent
import employeegroup.InitGroupArgumentsIntent
import employeegroup.LeaveGroupCancelIntent
import employeegroup.LeaveGroupIntent
import employeegroup.OverflowMenuIntent
import app.ui.employeegroup.RemoveMembersCoroutine
import employeegroup.ResetGroupIntent
import app.ui.employeegroup.SearchEmployeesCoroutine
import app.ui.employeegroup.SearchQueryIntent
import app.ui.employeegroup.SelectionKind
import app.ui.employeegroup.ToggleFavoriteCoroutine
import employeegroup.ToggleFavoriteIntent
import app.core.FeatureFlagClient
import app.hilt.base.GroupAction
import brarodor.ConfirmDoneIntent
import brarodor.ContentKind
import brarodor.BraroDorIntent
import brarodor.InviteMorePeopleIntent
import brarodor.LoadInviteIntent
import brarodor.ResetIntent
import java.util.Date
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import maps.MapNavigationHelper
import navigation.NavigationType
import app.schedule.state.InviteSource
import scheduling.CalendarDateSelectedIntent
import app.calendar.state.CalendarMonthSelectedIntent
import scheduling.CalendarSelectionMode
import scheduling.FetchScheduleIntent
import scheduling.InitArgumentsIntent
import app.calendar.state.LoadCalendarDateIntent
import scheduling.MultiSelectTappedIntent
import scheduling.RefreshCalendarIntent
import scheduling.ScheduleKind
import scheduling.SchedulingIntent
import scheduling.SetLoadingIntent
import scheduling.SingleSelectionIntent
import scheduling.StartMapsIntent
import scheduling.UpdateCalendarIntent
import scheduling.UpdateSelectedDatesIntent
import timber.log.Timber
import util.logEvent
import util.singletonListOf

// Collects view events and applies them to the UI state of the view model it was created for.
class ViewModelEventCollector : FlowCollector<Any?> {

    @JvmField
    val kind: Int

    /**
     * Each handler casts this to its own view model type, so a collector built for one screen
     * throws ClassCastException on another screen's events.
     */
    @JvmField
    val viewModel: Any?

    private suspend fun handleBraroDorEvent(event: Any?) {
        // Any event that is not an BraroDorIntent fails this cast with
        // ClassCastException. An intent of another subtype matches no branch and leaves the state
        // unchanged.
        event as BraroDorIntent
        val isDone = event is ConfirmDoneIntent
        val vm = viewModel as BraroDorViewModel
        if (isDone) {
            vm.uiState.value =
                vm.uiState.requireValue().copy(
                    type = ContentKind.DONE,
                    destination = InviteSource.DONE
                )
        } else {
        if (event is ResetIntent) {
            vm.uiState.value =
                vm.uiState.requireValue().copy(type = ContentKind.BASE)
        } else {
        if (event is InviteMorePeopleIntent) {
            vm.uiState.value =
                vm.uiState.requireValue().copy(
                    type = ContentKind.INVITE_MORE_PEOPLE,
                    destination = InviteSource.SCHEDULING
                )
        } else {
        if (event is LoadInviteIntent) {
            val date = event.selectedDate
            vm.uiState.value =
                vm.uiState.requireValue().copy(
                    type = ContentKind.LOAD_INVITE,
                    selectedDate = date,
                    invitedNameList = event.invitedNameList,
                    alreadyScheduledList = event.alreadyScheduledList,
                    failedToInvite = event.failedToInvite
                )
        }}}}
    }

    /**
     * Applies employee detail intents. Schedule, location and favorite loading run in the view
     * model; the other intents only change the state type.
     */
    private suspend fun handleEmployeeDetailEvent(event: Any?) {
        // Only EmployeeDetailIntent is accepted; the first matching subtype wins and the rest are
        // not checked.
        event as EmployeeDetailIntent
        val isAddToContacts = event is AddToContactsIntent
        val vm = viewModel as EmployeeDetailViewModel
        if (isAddToContacts) {
            vm.uiState.value =
                vm.uiState.requireValue().copy(type = WorkplaceKind.ADD_TO_CONTACTS)
        } else {
        if (event is LoadEmployeeIntent) {
            val mode = event.mode
            vm.uiState.value =
                vm.uiState.requireValue().copy(
                    type = WorkplaceKind.EMPLOYEE,
                    employee = event.employee, mode = mode, displayDesk = event.displayDesk,
                    deskDate = event.date, employeeDesk = event.employeeDesk)
        } else {
        if (event is LoadScheduleIntent) {
            vm.loadSchedule()
        } else {
        if (event is LoadLocationsIntent) {
            vm.viewModelScope.launch(block = LoadEmployeeLocationsAction(vm))
        } else {
        if (event is ScheduleDateSelectedIntent) {
            val navigationDate = event.date
            vm.uiState.value =
                vm.uiState.requireValue()
                    .copy(type = WorkplaceKind.NAVIGATE,
                        navigationDate = navigationDate)
        } else {
        if (event is SeeDeskOnMapIntent) {
            // The analytics event is sent before the state changes, so it is logged even if the
            // state update throws.
            vm.analytics.logEvent("see_desk_on_map", screenName = "employee_details")
            vm.uiState.value =
                vm.uiState.requireValue().copy(type = WorkplaceKind.SEE_DESK_ON_MAP)
        } else {
        if (event is SendEmailIntent) {
            vm.uiState.value =
                vm.uiState.requireValue().copy(type = WorkplaceKind.SEND_EMAIL)
        } else {
        if (event is SendPhoneIntent) {
            vm.uiState.value =
                vm.uiState.requireValue().copy(type = WorkplaceKind.SEND_PHONE)
        } else {
        if (event is EmployeeFavoriteIntent) {
            // Setting LOADING before the launch means that repeated favorite taps during a running
            // toggle start no second ToggleFavoriteAction. The toggle runs only when the state is
            // not already LOADING.
            if (vm.uiState.requireValue().type != WorkplaceKind.LOADING) {
                vm.uiState.value = vm.uiState.requireValue().copy(
                    type = WorkplaceKind.LOADING)
                vm.viewModelScope.launch(block = ToggleFavoriteAction(vm))
            }
        }}}}}}}}}
    }

    /**
     * Applies scheduling intents. Date clicks, month changes, fetching and loading are delegated
     * to the view model; the rest copy the state with a new kind.
     */
    private suspend fun handleSchedulingEvent(event: Any?) {
        event as SchedulingIntent
        val isCalendarDate = event is CalendarDateSelectedIntent
        val vm = viewModel as SchedulingViewModel
        if (isCalendarDate) {
            // A user-picked date passes its duration and false. A programmatic load passes a null
            // duration and true.
            vm.onDateClicked(event.date, event.duration, false)
        } else {
        if (event is UpdateCalendarIntent) {
            vm.uiState.value = vm.uiState.requireValue().copy(
                type = ScheduleKind.UPDATE_CALENDAR, multiDateSelectionList =
                if (vm.uiState.requireValue().isMultiSelection()) vm.uiState.requireValue().multiDateSelectionList else emptyList())
        } else {
        if (event is CalendarMonthSelectedIntent) {
            vm.selectDate(event.date)
        } else {
        if (event is SingleSelectionIntent) {
            // Forces single selection and clears both the multi-date list and the selected date.
            vm.uiState.value = vm.uiState.requireValue().copy(type = ScheduleKind.MULTI_SELECT_MODE,
            selectionMode = CalendarSelectionMode.SINGLE_SELECTION, multiDateSelectionList = emptyList(),
            selectedDate = null)
        } else {
        if (event is InitArgumentsIntent) {
            val argDate = event.date
            val ffClient = (vm.featureFlagProvider as FeatureFlagClient)
            // The feature-flag client gets the current user only while it has no split config.
            // This happens before the arguments reach the state.
            if (ffClient.splitConfig == null) {
                ffClient.setUser((vm.userManager as SessionManager).requireUser())
            }
            vm.uiState.value = vm.uiState.requireValue().copy(
                type = ScheduleKind.INIT_ARGUMENTS,
                reservationId = event.reservationId,
                date = if (argDate == null) DateHelpers.startOfDay(Date()) else argDate,
                isInviteMorePeople = event.inviteMorePeople)
        } else {
        if (event is LoadCalendarDateIntent) {
            vm.onDateClicked(event.date, null, true)
        } else {
        if (event is FetchScheduleIntent) {
            vm.fetchSchedule(event.forceRefresh, )
        } else {
        if (event is SetLoadingIntent) {
            vm.setLoadingState(event.isLoading)
        } else {
        if (event is RefreshCalendarIntent) {
            vm.uiState.value = vm.uiState.requireValue().copy(
                type = ScheduleKind.REFRESH_CALENDAR)
        } else {
        if (event is StartMapsIntent) {
            // Skipped while the state is already START_MAPS, so a repeated tap neither processes
            // the map arguments again nor re-emits the navigation state.
            if (vm.uiState.requireValue().type != ScheduleKind.START_MAPS) {
                val date = event.date
                val employee = Employee((vm.userManager as SessionManager).requireUser())
                val reservation = event.reservation
                val reservationInterval = reservation?.interval()
                // The reservation's own interval is used only when the feature is enabled and a
                // reservation exists. Otherwise the interval is built from the date, and a date of
                // 0L falls back to the current time.
                val interval = (if (vm.featureConfigManager.isEnabled()) reservationInterval else null)
                    ?: Interval(if (date != 0L) Date(date) else Date())
                val mapArguments =
                    MapNavigationArguments(interval=interval,
                        reservationType = event.entryType, reservation = reservation,
                        employee = employee, source = "pass")
                MapNavigationHelper.process(mapArguments)
                vm.uiState.value = vm.uiState.requireValue().copy(
                        type = ScheduleKind.START_MAPS, mapArguments = mapArguments)
            }
        } else {
        if (event is MultiSelectTappedIntent) {
            val multiSelectEnabled = vm.uiState.requireValue().isMultiSelection()
            // The tap toggles the mode, and both branches clear the multi-date list and the
            // selected date. The analytics "enabled" value is the mode before the tap, so
            // switching from multi to single reports true.
            vm.uiState.value = if (vm.uiState.requireValue().isMultiSelection()) {
                vm.analytics.sendTrackEventPairs("Schedule - Multi-select Tapped",
                    "enabled" to multiSelectEnabled, "screen" to "schedule")
                vm.uiState.requireValue().copy(type = ScheduleKind.MULTI_SELECT_MODE,
                    selectionMode = CalendarSelectionMode.SINGLE_SELECTION, multiDateSelectionList = emptyList(),
                    selectedDate = null)
            } else {
                vm.analytics.sendTrackEventPairs("Schedule - Multi-select Tapped",
                    "enabled" to multiSelectEnabled, "screen" to "schedule")
                vm.uiState.requireValue().copy(type = ScheduleKind.MULTI_SELECT_MODE,
                    selectionMode = CalendarSelectionMode.MULTI_SELECTION, multiDateSelectionList = emptyList(),
                    selectedDate = null)
            }
        } else {
        if (event is UpdateSelectedDatesIntent) {
            val selectedDates = event.selectedDates
            vm.uiState.value =
                vm.uiState.requireValue().selectMultiDates(selectedDates)
        }}}}}}}}}}}}
    }

    /**
     * Applies group detail intents. Delete, leave, search and favorite work runs in coroutines on
     * the view model scope.
     */
    private suspend fun handleEmployeeGroupDetailEvent(event: Any?) {
        event as EmployeeGroupDetailIntent
        val isReset = event is ResetGroupIntent
        val vm = viewModel as EmployeeGroupDetailViewModel
        if (isReset) {
            // Clearing navigation here keeps a handled navigation from firing again.
            vm.uiState.value = vm.uiState.requireValue().copy(type = SelectionKind.BASE, navigation = null)
        } else {
        if (event is DeleteGroupIntent) {
            vm.analytics.logEvent("delete_group", action = "delete", screenName = "group_details")
            // Deleting without a group in the state throws. LOADING is set before the delete
            // coroutine is launched.
            val group = vm.uiState.requireValue().group
                ?: throw IllegalStateException("No group provided when deleting group.")
            val groupId = group.id
            vm.uiState.value = vm.uiState.requireValue().copy(type = SelectionKind.LOADING)
            // Only the group ID is passed on, taken from the state at the time of the tap.
            vm.viewModelScope.launch(block = DeleteGroupCoroutine(vm, groupId))
        } else {
        if (event is DeleteGroupCancelIntent) {
            vm.analytics.logEvent("delete_group", action = "cancel", screenName = "group_details")
        } else {
        if (event is EmployeeRowClickIntent) {
            val employee = event.employeeListModel
            vm.analytics.trackEmployeeTapped("group_details", employee.employee.signInStatus)
            vm.uiState.value =
                vm.uiState.requireValue()
                    .withNavigation(NavigationType.EMPLOYEE_DETAIL, employee)
        } else {
        if (event is AddMembersIntent) {
            vm.analytics.logEvent(
                "edit_members",
                action = "Add more people",
                screenName = "group_details"
            )
            vm.uiState.value =
                vm.uiState.requireValue().withNavigation(NavigationType.COWORKER_SELECTION, null)
        } else {
        if (event is GroupActionSelectedIntent) {
            // Add members reaches the same coworker selection navigation as AddMembersIntent but
            // logs no analytics.
            when (event.groupAction) {
                GroupAction.DELETE_GROUP -> {
                    vm.uiState.value =
                        vm.uiState.requireValue().copy(type = SelectionKind.DELETE_GROUP_DIALOG)
                }

                GroupAction.LEAVE_GROUP -> {
                    vm.uiState.value =
                        vm.uiState.requireValue().copy(type = SelectionKind.LEAVE_GROUP_DIALOG)
                }

                GroupAction.ADD_MEMBERS -> {
                    vm.uiState.value =
                        vm.uiState.requireValue().withNavigation(NavigationType.COWORKER_SELECTION, null)
                }

                GroupAction.RENAME_GROUP -> {
                    vm.uiState.value =
                        vm.uiState.requireValue().withNavigation(NavigationType.RENAME_GROUP, null)
                }
            }
        } else {
        if (event is GroupRenamedIntent) {
            val groupName = event.groupName
            vm.uiState.value =
                vm.uiState.requireValue().copy(type = SelectionKind.GROUP_RENAMED,
                    group = vm.uiState.requireValue().group?.copy(name = groupName))
        } else {
        if (event is InitGroupArgumentsIntent) {
            val group = event.group
            vm.uiState.value =
                vm.uiState.requireValue().copy(type = SelectionKind.INIT_ARGUMENTS, group = group)
            // A group passed in is stored as is. Only when it is null must a group ID be present;
            // otherwise this throws before any load starts.
            if (group == null) {
                val id = (event.groupId
                    ?: throw IllegalStateException("No group ID provided when loading workplace group."))
                vm.loadEmployeesForGroup(id)
            }
        } else {
        if (event is LeaveGroupIntent) {
            vm.analytics.logEvent("leave_group", action = "leave", screenName = "group_details")
            // The current user is removed from the group as a one-element list holding the user ID
            // as a string.
            val employeeId =
                singletonListOf((vm.userManager as SessionManager).requireUser().userId.toString())
            // LOADING is set before the removal coroutine is launched.
            vm.uiState.value = vm.uiState.requireValue().copy(type = SelectionKind.LOADING)
            vm.viewModelScope.launch(block = RemoveMembersCoroutine(vm, employeeId))
        } else {
        if (event is LeaveGroupCancelIntent) {
            vm.analytics.logEvent("leave_group", action = "cancel", screenName = "group_details")
        } else {
        if (event is GroupEmployeesLoadIntent) {
            // A missing group here is only logged and nothing loads. A missing group on refresh
            // throws.
            val groupId = vm.uiState.requireValue().group?.id
            if (groupId != null) {
                vm.loadEmployees(groupId, vm.uiState.requireValue().searchQuery)
            } else {
                Timber.e("No group ID provided when loading group employees.")
            }
        } else {
        if (event is GroupRefreshIntent) {
            val group = vm.uiState.requireValue().group
                ?: throw IllegalStateException("No group found when loading workplace group")
            vm.loadEmployeesForGroup(group.id)
        } else {
        if (event is SearchQueryIntent) {
            val text = event.queryText
            vm.viewModelScope.launch(block = SearchEmployeesCoroutine(vm, text))
        } else {
        if (event is OverflowMenuIntent) {
            vm.analytics.logEvent("overflow_menu", screenName = "group_details")
            vm.uiState.value =
                vm.uiState.requireValue().withNavigation(NavigationType.GROUP_ACTION, null)
        } else {
        if (event is ToggleFavoriteIntent) {
            val employee = event.employeeListModel
            // Same guard as the detail screen: while LOADING_FAVORITE is set, further favorite
            // toggles are ignored.
            if (vm.uiState.requireValue().type != SelectionKind.LOADING_FAVORITE) {
                vm.uiState.value = vm.uiState.requireValue().copy(
                    type = SelectionKind.LOADING_FAVORITE)
                vm.viewModelScope.launch(block = ToggleFavoriteCoroutine(vm, employee))
            }
        }}}}}}}}}}}}}}}
    }
}
