/*
 * A list row for one capacity size in the picker. It holds the size, whether that size is chosen
 * and the accent color, and it reports the capacity picker view type. Value equality covers all
 * three fields, but the adapter's same-item check leaves out the color.
 */
package app.oblevik

import app.autosignin.adapter.ItemViewType
import app.autosignin.adapter.ListItem

class CapacityItem(val capacityType: PolicyFlag,
                   val isSelected: Boolean,
                   val accentColor: Int): ListItem() {

    /**
     * Two rows count as the same item when size and selection match, even if their accent colors
     * differ.
     */
    override fun isSameItem(item: ListItem): Boolean {
        if (item is CapacityItem) {
            return (item.capacityType == capacityType && item.isSelected == isSelected)
        }else {
            return false
        }
    }

    override fun getLevel(): ItemViewType {
        return ItemViewType.CAPACITY_PICKER_VIEW
    }
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CapacityItem) return false

        if (capacityType != other.capacityType) return false
        if (isSelected != other.isSelected) return false

        return accentColor == other.accentColor
    }

    override fun hashCode(): Int {
        var result = capacityType.hashCode()
        result = 31 * result + isSelected.hashCode()
        result = 31 * result + accentColor.hashCode()
        return result
    }

    override fun toString(): String {
        return "CapacityItem(capacityType=$capacityType, isSelected=$isSelected, accentColor=$accentColor)"
    }
}
