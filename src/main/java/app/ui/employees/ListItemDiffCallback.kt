/*
 * Tells DiffUtil how to match KindedListItem entries by kind, and, for two EmployeeItem entries,
 * by the inner employee's id for identity and by the inner employee for content.
 */
package app.ui.employees

import androidx.recyclerview.widget.DiffUtil

class ListItemDiffCallback : DiffUtil.ItemCallback<KindedListItem>() {

    /**
     * Compares employee.employee.id, so an entry whose model changes but keeps its id is treated
     * as the same row and only rebound.
     */
    override fun areItemsTheSame(oldItem: KindedListItem, newItem: KindedListItem): Boolean =
        oldItem.kind == newItem.kind && (newItem !is EmployeeItem || oldItem !is EmployeeItem
                || newItem.employee.employee.id == oldItem.employee.employee.id)

    /**
     * Only the inner employee is compared, not the whole EmployeeListModel, so a change limited to
     * the model's other fields does not trigger a rebind.
     */
    override fun areContentsTheSame(oldItem: KindedListItem, newItem: KindedListItem): Boolean =
        oldItem.kind == newItem.kind && (newItem !is EmployeeItem || oldItem !is EmployeeItem
                || newItem.employee.employee == oldItem.employee.employee)
}
