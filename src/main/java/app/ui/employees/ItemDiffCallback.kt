/*
 * Tells DiffUtil how to match StatefulItem entries. Entries must share a status, and when both
 * sides are GroupItem they must also match by group id for identity, or by full group equality for
 * content.
 */
package app.ui.employees

import androidx.recyclerview.widget.DiffUtil

class ItemDiffCallback : DiffUtil.ItemCallback<StatefulItem>() {
    /**
     * Two non-group entries with equal status count as the same item, so at most one such entry
     * per status can be tracked in a diff.
     */
    override fun areItemsTheSame(oldItem: StatefulItem, newItem: StatefulItem) =
        oldItem.status == newItem.status && (newItem !is GroupItem || oldItem !is GroupItem || newItem.group.id == oldItem.group.id)

    override fun areContentsTheSame(oldItem: StatefulItem, newItem: StatefulItem) =
        oldItem.status == newItem.status && (newItem !is GroupItem || oldItem !is GroupItem || newItem.group == oldItem.group)
}
