package app.schedule.invite

import android.os.Parcelable
import app.card.StateError
import app.schedule.state.InviteSource
import com.mireno.app.ui.models.EmployeeListModel
import com.mireno.app.ui.models.ScheduleDate
import com.mireno.app.ui.models.WorkplaceGroup
import com.mireno.app.ui.screens.schedule.fragments.zalbevik.EmployeeScheduleMode
import com.mireno.data.core.models.Interval
import com.mireno.data.legacy.models.Reservation
import java.util.Date
import kotlinx.parcelize.Parcelize

/**
 * State of the scheduled-invite component (who is scheduled on [date], whom to invite). The
 * lists, the invite map and the count map are mutable and shared by copies: the loaders refill
 * them in place. Field order is the order ScheduleStateFactory builds it in.
 */
@Parcelize
data class ScheduledInviteState(
    val type: InviteType,
    val mode: EmployeeScheduleMode,
    val employeeListModel: EmployeeListModel?,
    val scheduleDate: ScheduleDate?,
    val date: Date,
    val selectedInterval: Interval,
    val reservation: Reservation?,
    /** INVITE tab rows, keyed by employee name. */
    val employeeInviteMap: MutableMap<String, EmployeeListModel>,
    /** SCHEDULED tab rows. */
    val scheduledEmployeeList: MutableList<EmployeeListModel>,
    /** Rows of the last search. */
    val updatedResultList: List<EmployeeListModel>,
    /** Ids of the groups the lists are filtered by. */
    val groupSelectedList: MutableList<String>,
    val groupList: List<WorkplaceGroup>,
    /** Per tab: (shown count, already scheduled, invited). */
    val employeeCountMap: MutableMap<EmployeeScheduleMode, Triple<Int, Int, Int>>,
    /** Whether the footer text shows under the (SCHEDULED, INVITE) list. */
    val footerVisiblePair: Pair<Boolean, Boolean>,
    val employeeSelectedSet: MutableSet<EmployeeListModel>,
    val invitedNameList: List<String>,
    val alreadyScheduledList: List<String>,
    val hasFailedToInvite: Boolean,
    val showAtCapacityDialog: Boolean,
    val inviteDisabled: Boolean,
    val searchQuery: String,
    val page: Int,
    /** (selected employee count, chip position). */
    val chipPositionPair: Pair<Int, Int>,
    val inviteSource: InviteSource,
    val error: StateError?
) : Parcelable {

    /** Sets the second slot (already scheduled) of [mode]'s counts in place. */
    fun updateAlreadyScheduledCount(mode: EmployeeScheduleMode, count: Int) {
        employeeCountMap[mode] = (employeeCountMap[mode] ?: Triple(0, 0, 0)).copy(second = count)
    }

    /** Sets the third slot (invited) of [mode]'s counts in place. */
    fun updateInvitedCount(mode: EmployeeScheduleMode, count: Int) {
        employeeCountMap[mode] = (employeeCountMap[mode] ?: Triple(0, 0, 0)).copy(third = count)
    }

    fun withPage(page: Int): ScheduledInviteState = copy(type = InviteType.UPDATE_PAGE, page = page)

    /**
     * [copy] under the loaders' names: [loadStatus] is [type], [currentDeskList] the search
     * rows ([updatedResultList]); a [tabCount] is written in place as the shown count of the
     * current tab. The invite sender's names: [selectedEmployees] is [employeeSelectedSet],
     * [invitedEmployeeNames] and [alreadyInvitedEmployeeNames] the confirmation's lists,
     * [isInviteSent] [hasFailedToInvite] (the sender sets it when the server created no
     * request), [tabCounts] [chipPositionPair] and
     * [navigationDestination] [inviteSource].
     */
    fun copyWith(
        loadStatus: InviteType = type,
        searchQuery: String = this.searchQuery,
        groupList: List<WorkplaceGroup> = this.groupList,
        currentDeskList: List<EmployeeListModel> = updatedResultList,
        tabCount: Int? = null,
        selectedEmployees: MutableSet<EmployeeListModel> = employeeSelectedSet,
        invitedEmployeeNames: List<String> = invitedNameList,
        alreadyInvitedEmployeeNames: List<String> = alreadyScheduledList,
        isInviteSent: Boolean = hasFailedToInvite,
        tabCounts: Pair<Int, Int> = chipPositionPair,
        navigationDestination: InviteSource = inviteSource
    ): ScheduledInviteState {
        if (tabCount != null) {
            employeeCountMap[mode] = (employeeCountMap[mode] ?: Triple(0, 0, 0)).copy(first = tabCount)
        }
        return copy(
            type = loadStatus, searchQuery = searchQuery, groupList = groupList, updatedResultList = currentDeskList,
            employeeSelectedSet = selectedEmployees, invitedNameList = invitedEmployeeNames,
            alreadyScheduledList = alreadyInvitedEmployeeNames, hasFailedToInvite = isInviteSent,
            chipPositionPair = tabCounts, inviteSource = navigationDestination
        )
    }
}
