package app.visitor.list

import app.autosignin.adapter.ListItem as AdapterListItem

/**
 * Data class representing a header item that displays a date or label.
 *
 * This header is used to separate visitor list sections or to provide date-based grouping
 * of items within the RecyclerView.
 *
 * @property title The text to be displayed as the date/header label.
 */
data class DateHeader(
    val title: String
) : ListItem() {
    /**
     * Selects the date header layout and HeaderViewHolder in the adapter.
     */
    override val type: ListItem.ItemType = ListItem.ItemType.DATE_TITLE

    /**
     * Date headers match by title alone, so two headers with equal text count as the same row.
     */
    override fun isSameItem(item: AdapterListItem): Boolean =
        item is DateHeader && title == item.title
}
