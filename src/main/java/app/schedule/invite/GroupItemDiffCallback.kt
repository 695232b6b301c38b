/*
 * Lets the list diff match GroupItem entries by group id and detect changed group data.
 */
package app.schedule.invite

import androidx.recyclerview.widget.DiffUtil

internal class GroupItemDiffCallback : DiffUtil.ItemCallback<GroupItem>() {
    override fun areItemsTheSame(oldItem: GroupItem, newItem: GroupItem) =
        newItem.group.id == oldItem.group.id

    /**
     * Only the group is compared, by data-class equality, so a change to isSelected alone does not
     * count as changed content.
     */
    override fun areContentsTheSame(oldItem: GroupItem, newItem: GroupItem) =
        newItem.group == oldItem.group
}
