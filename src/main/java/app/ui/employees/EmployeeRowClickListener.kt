package app.ui.employees

import android.view.View

/**
 * A tap on an employee row: when the row is bound, in range and an employee, the adapter's item
 * click gets the employee and the row's position; a row without a listener ignores the tap.
 */
class EmployeeRowClickListener(
    private val holder: EmployeeViewHolder3,
    private val adapter: EmployeeAdapter
) : View.OnClickListener {
    override fun onClick(view: View) {
        val position = holder.bindingAdapterPosition
        if (position == -1 || position >= adapter.currentList.size) return
        val item = adapter.currentList[position] as? EmployeeItem ?: return
        adapter.onItemClick?.invoke(Pair(item.employee, position))
    }
}
