/*
 * Wraps a ticket category as a list item shown with the category view type.
 */
package app.report2

import app.autosignin.adapter.ItemViewType
import app.autosignin.adapter.ListItem
import app.models.parcelable.TicketCategory

data class CategoryItem(
    val category: TicketCategory
): ListItem() {

    override fun getLevel(): ItemViewType =
        ItemViewType.CATEGORY_VIEW

    /**
     * Both id and value must match; any other ListItem type never matches.
     */
    override fun isSameItem(item: ListItem): Boolean {
        return item is CategoryItem && item.category.id == category.id && item.category.value == category.value
    }

}
