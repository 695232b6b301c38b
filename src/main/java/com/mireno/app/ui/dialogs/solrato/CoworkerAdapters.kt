package com.mireno.app.ui.dialogs.solrato

import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.solrato.SolraToItem
import com.mireno.app.ui.models.EmployeeListModel

/** The coworker picker's result rows: a check box per coworker; toggling it calls [onChecked]. */
class CoworkerSearchAdapter(
    private val onChecked: (EmployeeListModel, Boolean) -> Unit,
) : ListAdapter<SolraToItem, CoworkerSearchAdapter.Holder>(ItemDiff) {

    class Holder(val checkBox: CheckBox) : RecyclerView.ViewHolder(checkBox)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(CheckBox(parent.context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        holder.checkBox.setOnCheckedChangeListener(null)
        holder.checkBox.text = item.coworker.employee.name
        holder.checkBox.isChecked = item.isSelected
        holder.checkBox.isEnabled = item.isCheckable
        holder.checkBox.setOnCheckedChangeListener { _, checked -> onChecked(item.coworker, checked) }
    }

    private object ItemDiff : DiffUtil.ItemCallback<SolraToItem>() {
        override fun areItemsTheSame(oldItem: SolraToItem, newItem: SolraToItem) =
            oldItem.coworker.employee.id == newItem.coworker.employee.id

        override fun areContentsTheSame(oldItem: SolraToItem, newItem: SolraToItem) = oldItem == newItem
    }
}

/** The coworker picker's strip of picked coworkers; tapping one calls [onRemove]. */
class SelectedCoworkerAdapter(
    private val onRemove: (EmployeeListModel) -> Unit,
) : ListAdapter<EmployeeListModel, SelectedCoworkerAdapter.Holder>(ModelDiff) {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val coworker = getItem(position)
        holder.text.text = coworker.employee.name
        holder.text.setOnClickListener { onRemove(coworker) }
    }

    private object ModelDiff : DiffUtil.ItemCallback<EmployeeListModel>() {
        override fun areItemsTheSame(oldItem: EmployeeListModel, newItem: EmployeeListModel) =
            oldItem.employee.id == newItem.employee.id

        override fun areContentsTheSame(oldItem: EmployeeListModel, newItem: EmployeeListModel) = oldItem == newItem
    }
}
