package app.report2

import android.view.View

/**
 * Click on a category chip: reports the bound category (if any) to [listener], then shows the chip
 * as checked even when no category item is bound.
 */
class CategoryChipClickListener(
    private val holder: CategoryChipViewHolder,
    private val listener: CategoryChipListener,
) : View.OnClickListener {

    override fun onClick(view: View) {
        holder.categoryItem?.let { listener.onCategorySelected(it.category) }
        holder.chip.isChecked = true
    }
}
