/*
 * Wraps a delivery as a list row that is selected by default.
 */
package app.delivery.dialog

import app.autosignin.adapter.ItemViewType
import app.autosignin.adapter.ListItem
import com.mireno.app.ui.models.DeliveryItem

data class DeliverySheetItem(val deliveryItem: DeliveryItem, var isSelected: Boolean = true) : ListItem() {
    /**
     * Matching ignores isSelected, so toggling a row keeps it the same item.
     */
    override fun isSameItem(other: ListItem) = other is DeliverySheetItem && other.deliveryItem.id == deliveryItem.id

    override fun getLevel() = ItemViewType.DELIVERY_SHEET_ITEM
}
