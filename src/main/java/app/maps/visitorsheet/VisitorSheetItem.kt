/*
 * Wraps one Visitor as a list item drawn with the visitor sheet view type. Two items count as the
 * same when their visitor ids match, whatever their other fields hold.
 */
package app.maps.visitorsheet

import app.autosignin.adapter.ItemViewType
import app.autosignin.adapter.ListItem
import com.mireno.data.legacy.models.Visitor

data class VisitorSheetItem(val visitor: Visitor) : ListItem() {
    override fun getLevel(): ItemViewType =
        ItemViewType.VISITOR_SHEET_ITEM

    override fun isSameItem(item: ListItem): Boolean {
        if (item is VisitorSheetItem) {
            return item.visitor.id == visitor.id
        }
        return false
    }
}
