/*
 * Shows workplace groups from ListAdapter's submitted list, followed by one trailing add-group
 * cell. The position equal to the list size gets the add-group view type, and binding skips it.
 * Group rows get a GroupViewHolder that reads this adapter's colors, handler and current list. The
 * add-group row calls listener when tapped and carries an analytics tag.
 */
package app.schedule.invite

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.analytics2.ElementTapped
import com.mireno.app.R

class GroupSelectorAdapter(
    @ColorInt val selectedBackgroundColor: Int,
    @ColorInt val selectedTextColor: Int,
    val listener: () -> Unit,
    val handler: (GroupFilterSelectedIntent) -> Unit
) : ListAdapter<GroupItem, RecyclerView.ViewHolder>(GroupItemDiffCallback()) {
    /**
     * Adds one row past the submitted list: with three groups, positions 0 to 2 are groups and
     * position 3 is the add-group cell.
     */
    override fun getItemCount() = super.getItemCount() + 1
    override fun getItemId(position: Int): Long = position.toLong()
    override fun getItemViewType(position: Int): Int = when (position) {
        super.getItemCount() -> GroupSelectorItemType.ADD_GROUP_ITEM.ordinal
        else -> GroupSelectorItemType.GROUP_ITEM.ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (position) {
            // The add-group cell has nothing to bind, because its click listener and tag were set
            // when it was created.
            super.getItemCount() -> return
            else -> {
                val groupItem = currentList[position]

                when (holder) {
                    is GroupViewHolder -> {
                        holder.nameView.text = groupItem.group.name
                        holder.setSelected(groupItem.isSelected)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemView = inflater.inflate(R.layout.item_lib_workplace_group, parent, false)

        // type is the ordinal returned by getItemViewType, mapped back to its enum entry.
        return when (GroupSelectorItemType.values()[type]) {
            GroupSelectorItemType.ADD_GROUP_ITEM -> {
                itemView.setOnClickListener { listener.invoke() }
                itemView.setTag(
                    R.id.key_analytics_tag,
                    ElementTapped("new_group")
                )
                SimpleViewHolder(itemView)
            }
            GroupSelectorItemType.GROUP_ITEM -> GroupViewHolder(this, itemView)
        }
    }
}
