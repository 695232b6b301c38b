/*
 * Lets a list differ treat two rows as the same employee when their ids match, and as unchanged
 * only when the whole models are equal.
 */
package app.garraro

import androidx.recyclerview.widget.DiffUtil
import com.mireno.app.ui.models.EmployeeListModel

internal class EmployeeDiffCallback : DiffUtil.ItemCallback<EmployeeListModel>() {

    override fun areItemsTheSame(oldItem: EmployeeListModel, newItem: EmployeeListModel): Boolean = oldItem.employee.id == newItem.employee.id

    override fun areContentsTheSame(oldItem: EmployeeListModel, newItem: EmployeeListModel) = oldItem == newItem
}
