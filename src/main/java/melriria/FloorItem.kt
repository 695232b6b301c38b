/*
 * List row for one floor in the picker grid. Two rows count as the same item when their floor ids
 * match, even if the highlight or colour differ.
 */
package melriria

import app.autosignin.adapter.ItemViewType
import app.autosignin.adapter.ListItem
import com.mireno.data.legacy.models.Floor

data class FloorItem(
    val floor: Floor,
    val isCurrentFloor: Boolean,
    val accentColor: Int
) : ListItem() {
    override fun getLevel(): ItemViewType = ItemViewType.FLOOR_PICKER_VIEW

    override fun isSameItem(item: ListItem): Boolean {
        return item is FloorItem && item.floor.id == floor.id
    }
}
