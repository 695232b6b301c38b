package app.autosignin.adapter

import app.report2.CategoryChipViewHolder
import app.report2.CategoryItem

/**
 * An adapter for category chips that limits how many are shown while collapsed and checks the chip
 * matching selectionFilter.
 */
class ChipListAdapter : BaseListAdapter() {

    // While collapsed, at most six chips are shown
    override fun getItemCount(): Int {
        // For example, 10 items while collapsed give 6, 10 items while expanded give 10, and 4
        // items give 4 either way.
        return if (collapsed && items.size > 6) 6 else items.size
    }

    override fun bindViewHolder(holder: BaseViewHolder, i: Int) {
        // Holders of any other type are left unbound, because the base bind is not called.
        if (holder is CategoryChipViewHolder) {
            items[i].also { item ->
                val selection = selectionFilter
                if (item is CategoryItem) {
                    holder.categoryItem = item
                    holder.chip.let { biz ->
                        biz.isChecked = selection?.isSameItem(item) ?: false
                        biz.text = item.category.value
                    }
                }
            }
        }
    }

    var selectionFilter: CategoryItem? = null
    var collapsed = true
}
