package app.solrato

import app.autosignin.adapter.ItemViewType
import app.autosignin.adapter.ListItem
import com.mireno.app.ui.models.EmployeeListModel

data class CoworkerPickerItem(
    val coworker: EmployeeListModel,
    val isCheckable: Boolean = true,
    val isSelected: Boolean
) : ListItem() {

    /**
     * Matches only an equal CoworkerPickerItem, so toggling isSelected counts as a different item.
     */
    override fun isSameItem(item: ListItem) = item is CoworkerPickerItem && item == this

    override fun getLevel() = ItemViewType.COWORKER_SEARCH

}
