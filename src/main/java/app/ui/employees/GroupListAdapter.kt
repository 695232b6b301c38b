/*
 * Shows workplace groups in a RecyclerView through ListAdapter, which diffs each submitted
 * GroupItem list with GroupDiff and rebinds only rows that changed. Each bind fills in the name
 * and a pluralised member count and sets the row's tap listener and analytics tag.
 */
package app.ui.employees

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.analytics2.ElementTapped
import com.mireno.app.R
import com.mireno.app.ui.models.WorkplaceGroup
import java.util.Locale

/**
 * The directory's workplace groups: one row per group with its name and member count; tapping a
 * row hands its group to [onGroupClick].
 */
class GroupListAdapter(val onGroupClick: (WorkplaceGroup) -> Unit) :
    ListAdapter<GroupItem, GroupListAdapter.GroupRowHolder>(GroupDiff) {

    /**
     * The row reuses the employee row layout: the group's name goes in the name view and its
     * member count in the job-title view.
     */
    class GroupRowHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameView: TextView = view.findViewById(R.id.employee_item_name)
        val countView: TextView = view.findViewById(R.id.employee_item_job_title)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupRowHolder =
        GroupRowHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_employee, parent, false))

    override fun onBindViewHolder(holder: GroupRowHolder, position: Int) {
        val group = getItem(position).group
        holder.nameView.text = group.name
        val count = group.employeeGroupSize
        // The count picks the plural form and is also the first format argument; for example, 1
        // selects the singular form with 1 filled in. Locale.getDefault() is passed as the second
        // format argument.
        holder.countView.text = holder.itemView.resources.getQuantityString(
            R.plurals.group_header_data, count, count, Locale.getDefault()
        )
        holder.itemView.setTag(R.id.listener_tag_click, ElementTapped("group", group.name))
        // Each bind sets a new listener for this position's group, so a recycled view never
        // reports the group it showed before.
        holder.itemView.setOnClickListener { onGroupClick(group) }
    }

    /** Rows are the same group by id, unchanged when the groups are equal. */
    private object GroupDiff : DiffUtil.ItemCallback<GroupItem>() {
        override fun areItemsTheSame(oldItem: GroupItem, newItem: GroupItem) = oldItem.group.id == newItem.group.id
        override fun areContentsTheSame(oldItem: GroupItem, newItem: GroupItem) = oldItem.group == newItem.group
    }
}
