package app.visitor.list

import app.autosignin.adapter.ListItem as AdapterListItem
import com.mireno.data.legacy.models.Visitor

/**
 * Represents a single visitor entry in the visitor list UI.
 *
 * This data class is used by the [VisitorSectionListAdapter] to display individual visitor information,
 * including name, type, avatar and arrival/departure times.
 *
 * @property visitor The underlying [Visitor] model representing the visitor's data.
 */
data class VisitorItem(
    val visitor: Visitor
) : ListItem() {
    override val type: ListItem.ItemType = ListItem.ItemType.VISITOR

    /**
     * Visitors are compared with ==, so any change that Visitor equality sees makes this a
     * different item.
     */
    override fun isSameItem(item: AdapterListItem): Boolean =
        item is VisitorItem && visitor == item.visitor
}
