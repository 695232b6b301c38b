package app.visitor.list

import android.view.View

/**
 * A visitor row's click: hands [adapter]'s current list and [holder]'s position, read at click
 * time so it follows moves made since binding, to the adapter's listener.
 */
class VisitorRowClickListener(
    private val adapter: VisitorSectionListAdapter,
    private val holder: VisitorViewHolder,
) : View.OnClickListener {

    override fun onClick(view: View) {
        adapter.listener(adapter.currentList, holder.bindingAdapterPosition)
    }
}
