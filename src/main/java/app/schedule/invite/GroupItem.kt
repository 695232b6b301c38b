/*
 * Pairs a workplace group with a mutable selection flag for one row of the group selector list.
 */
package app.schedule.invite

import com.mireno.app.ui.models.WorkplaceGroup

data class GroupItem(
    val group: WorkplaceGroup,
    var isSelected: Boolean = false
)
