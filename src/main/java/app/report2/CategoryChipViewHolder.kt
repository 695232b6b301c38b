/*
 * Holds one category chip in a list. A click handler is attached only when the adapter's listener
 * is a CategoryChipListener; the handler receives both this holder and that listener.
 */
package app.report2

import android.view.View
import app.autosignin.adapter.BaseViewHolder
import app.autosignin.adapter.ItemListener
import app.autosignin.adapter.ListItem
import app.report2.CategoryChipClickListener
import com.mireno.app.ui.views.EnvoyChip

class CategoryChipViewHolder(itemView: View) : BaseViewHolder(itemView) {

    /**
     * Throws ClassCastException if the item view is not an EnvoyChip.
     */
    val chip = itemView as EnvoyChip
    var categoryItem: CategoryItem? = null

    override fun initViews() {}
    override fun bind(item: ListItem) {}

    override fun setItemListener(itemListener: ItemListener) {
        if (itemListener is CategoryChipListener) {
            chip.setOnClickListener(CategoryChipClickListener(this, itemListener))
        }
    }

}
