package app.schedule.invite

import app.core4.requireValue
import com.mireno.app.ui.screens.schedule.fragments.scheduling.components.scheduledinvite.ScheduledInviteComponentViewModel
import com.mireno.app.ui.screens.schedule.fragments.zalbevik.EmployeeScheduleMode

/**
 * Applies one intent of the scheduled-invite component, in the order ViewModelStateObserver
 * collects them. Loading intents start the view model's loaders; the others post a state whose
 * type names the change. Intents of other types leave the state as it is.
 */
internal fun ScheduledInviteComponentViewModel.handleInviteIntent(intent: ScheduledInviteIntent) {
    val current = state.requireValue()
    when (intent) {
        is InitArgumentsIntent ->
            state.value = current.copy(type = InviteType.INIT_ARGUMENTS, date = intent.date)

        is DateChangeIntent ->
            state.value = current.copy(type = InviteType.DATE_CHANGED, date = intent.date)

        // A forced refresh reloads page 1; otherwise the next page is appended.
        is LoadScheduledEmployeesIntent ->
            loadEmployees(intent.mode, current.page + 1, intent.forceRefresh, intent.onSuccess)

        is SearchTextChangedIntent -> searchEmployees(intent.text)

        is UpdateTabCountIntent -> updateTabCount(intent.mode, intent.count)

        is ShowFooterTextIntent -> {
            val (scheduled, invite) = current.footerVisiblePair
            state.value = current.copy(
                type = InviteType.SHOW_FOOTER_TEXT,
                footerVisiblePair = if (intent.mode == EmployeeScheduleMode.SCHEDULED) {
                    Pair(intent.shouldShowFooterText, invite)
                } else {
                    Pair(scheduled, intent.shouldShowFooterText)
                }
            )
        }

        // Opens the employee without the day's desk reservations, as EmployeeDeskLoader does
        // when its desk request fails; that loader (which looks the desks up first) waits in
        // pending/ with calls that do not match this view model yet.
        is LoadEmployeeDeskIntent -> navigateToEmployee(intent.employeeListModel, emptyList())

        is TabChangedIntent ->
            state.value = current.copy(
                type = InviteType.TAB_CHANGED,
                mode = EmployeeScheduleMode.values()[intent.position]
            )

        is IdleState -> state.value = current.copy(type = InviteType.BASE)

        is LoadMoreAction -> state.value = current.copy(type = InviteType.LOADING_MORE)

        // Sent when a group was created or edited elsewhere (KEY_GROUP_REFRESH): reload the groups.
        is TabStateQ -> loadGroups()

        else -> Unit
    }
}
