package app.visitor.list

import app.autosignin.adapter.ListItem as AdapterListItem

/**
 * Data class representing a header item that displays a status label.
 *
 * This header is typically used to separate visitor lists by attendance status.
 *
 * @property resId The string resource ID for the status text.
 */
data class StatusHeader(
    val resId: Int
) : ListItem() {
    override val type: ListItem.ItemType = ListItem.ItemType.TITLE
    /**
     * Status headers match by string resource ID, so one resource always maps to the same row.
     */
    override fun isSameItem(item: AdapterListItem): Boolean =
        item is StatusHeader && resId == item.resId
}
