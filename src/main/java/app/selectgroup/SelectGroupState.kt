package app.selectgroup

import android.os.Parcelable
import app.card.EmployeeGroup
import app.card.StateError
import kotlinx.parcelize.Parcelize

/**
 * State of the select-group screen.
 *
 * [type]
 *    kind of the last state change, e.g. GROUPS_LOADED after a page of groups was loaded
 *
 * [employeeGroups]
 *    groups shown in the list
 *
 * [selectedGroups]
 *    groups the user has selected
 *
 * [initialSelectedGroupsCount]
 *    number of selected groups when the state was created
 *
 * [isRefreshing]
 *    loading flag
 *
 * [currentGroupPage]
 *    last loaded page
 *
 * [hasMoreGroupPages]
 *    determines if more pages are available to be loaded
 *
 * [error]
 *    error state holder
 */
@Parcelize
data class SelectGroupState(
    val type: EmployeeIntent = EmployeeIntent.BASE,

    val employeeGroups: List<EmployeeGroup> = ArrayList(),
    val selectedGroups: Set<EmployeeGroup> = LinkedHashSet(),
    val initialSelectedGroupsCount: Int = selectedGroups.size,

    val isRefreshing: Boolean = false,

    val currentGroupPage: Int = 1,
    val hasMoreGroupPages: Boolean = true,

    val error: StateError? = null
) : Parcelable
