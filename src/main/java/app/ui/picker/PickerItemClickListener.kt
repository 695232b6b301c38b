package app.ui.picker

import android.view.View

/** A picker row's click: hands the item at [holder]'s position (read at click time) to [adapter]'s listener. */
class PickerItemClickListener(
    private val adapter: PickerAdapter,
    private val holder: ItemViewHolder,
) : View.OnClickListener {

    override fun onClick(view: View) {
        adapter.listener(adapter.items[holder.bindingAdapterPosition])
    }
}
