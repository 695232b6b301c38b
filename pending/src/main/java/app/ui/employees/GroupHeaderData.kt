/*
 * Shows a list of groups as rows, with a trailing extra row that uses the GROUP view type. While
 * collapsed, the list stops after the first three groups; when expanded, every group is shown.
 * getItemCount and getItemViewType both read expanded, so they agree on where that trailing row
 * sits. onBindViewHolder fills only EmployeeViewHolder rows: an analytics tag, a member-count
 * label, and up to two member photos.
 */
package app.ui.employees

import app.analytics2.ElementTapped
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.mireno.app.ui.models.EmployeeListModel
import java.util.Locale

class GroupHeaderData(
    val selectedGroupId: Int?,
    val listener: EmployeeListEventHandler
) : ListAdapter<StatefulItem, RecyclerView.ViewHolder>(ItemDiffCallback()) {

    var expanded: Boolean = false

    override fun getItemCount(): Int {
        return when {
            // With six groups collapsed, the count is 4: positions 0 to 2 are groups and position
            // 3 is the extra row. With three or fewer groups, no extra row is added.
            !expanded && currentList.size > 3 -> 4 // first three groups plus one extra item
            expanded -> currentList.size + 1 // all groups plus one extra item
            else -> currentList.size
        }
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            !expanded && position == 3 -> GroupItemType.GROUP.ordinal
            // Expanded with six groups, positions 0 to 5 come from each item's status and position
            // 6 is the GROUP row.
            expanded && position == currentList.size -> GroupItemType.GROUP.ordinal
            else -> currentList[position].status.ordinal
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val type = GroupItemType.values()[viewType]
        val view = inflater.inflate(type.layoutId, parent, false)
        val viewHolder = when (type) {
            // The GROUP type always builds a GroupHeaderViewHolder, so the EmployeeViewHolder
            // branch of onBindViewHolder skips the extra row.
            GroupItemType.GROUP -> GroupHeaderViewHolder(this, view)
            GroupItemType.SPACER -> {
                view.rootView.minimumHeight = view.resources.getDimension(2131165494).toInt()
                PlainViewHolder(view)
            }

            else -> EmployeeViewHolder(this@GroupHeaderData, view)
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // the trailing extra item has no data to bind
        if (position == currentList.size) return
        val item = currentList[position]

        if (holder is EmployeeViewHolder) {
            val groupItem = item as GroupItem
            val header = groupItem.group

            holder.itemView.setTag(2131361832, ElementTapped("location", header.name))

            // All three image slots are hidden first, so a recycled holder drops the photos of its
            // previous group before the ones this group needs are bound.
            holder.jobTitleView.value.visibility = View.GONE
            holder.favoriteView.value.visibility = View.GONE
            holder.emailView.value.visibility = View.GONE
            holder.avatarView.value.text = header.name
            val count = header.employeeGroupSize
            // The label is the plural count string, then a bullet and a role string. Admin wins
            // over private, so an admin group that is also private shows only the admin suffix.
            holder.nameView.value.text = holder.itemView.resources.getQuantityString(
                2131886082, count, count, Locale.getDefault()
            ) + if (header.isAdmin) " \u2022 " + holder.itemView.context.getString(2132017700)
            else if (header.`private`) " \u2022 " + holder.itemView.context.getString(2132017164)
            else ""

            // A group of five passes its first two members to the second and third slots. A group
            // of one uses the first slot, and an empty list binds nothing.
            if (header.employeeGroupSize > 1) {
                val first = header.employeeList.first() as EmployeeListModel
                val second = header.employeeList.get(1) as EmployeeListModel
                holder.bindPhoto(first, holder.favoriteView.value)
                holder.bindPhoto(second, holder.emailView.value)
            } else {
                val only = header.employeeList.firstOrNull() as EmployeeListModel?

                if (only != null) {
                    holder.bindPhoto(only, holder.jobTitleView.value)
                }
            }
        }
    }
}
