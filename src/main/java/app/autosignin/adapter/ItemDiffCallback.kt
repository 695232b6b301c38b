/*
 * A DiffUtil callback that compares two ListItem snapshots, using isSameItem for identity and
 * matchesItem for contents. Any position outside either list counts as different rather than
 * throwing.
 */
package app.autosignin.adapter

import androidx.recyclerview.widget.DiffUtil

class ItemDiffCallback(
    private val oldList: List<ListItem>,
    private val newList: List<ListItem>
) : DiffUtil.Callback() {

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        var result = false
        // An out-of-range position on either side yields false.
        if (oldList.size > oldItemPosition) {
            if (newList.size > newItemPosition) {
                result = oldList[oldItemPosition].isSameItem(newList[newItemPosition])
            }
        }
        return result
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        var result = false
        if (oldList.size > oldItemPosition) {
            if (newList.size > newItemPosition) {
                // Contents are compared only when both positions hold the same item.
                if (oldList[oldItemPosition].isSameItem(newList[newItemPosition])) {
                    result = !oldList[oldItemPosition].matchesItem(newList[newItemPosition])
                }
            }
        }
        return result
    }

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }
}
