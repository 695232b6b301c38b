package app.visitor.list

import androidx.recyclerview.widget.DiffUtil

/**
 * RecyclerView diffing matches items through ListItem.isSameItem in both checks.
 */
class VisitorDiffCallback : DiffUtil.ItemCallback<ListItem>() {

    // Contents count as changed whenever the item is the same one, so it is always rebound.
    override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean = oldItem.isSameItem(newItem).not()

    override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean = oldItem.isSameItem(newItem)
}
