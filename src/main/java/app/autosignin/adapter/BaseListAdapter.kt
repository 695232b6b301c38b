/*
 * A RecyclerView adapter that maps each ListItem's level to a view type, then inflates that type's
 * layout and holder. submitList diffs the old and new lists before swapping them in.
 */
package app.autosignin.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView


open class BaseListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @JvmField
    var itemListener: ItemListener = object : ItemListener {}
    @JvmField
    var items: List<ListItem> = emptyList()

    override fun getItemCount(): Int {
        return items.size
    }

    fun submitList(newList: List<ListItem>) {
        // The diff runs while items still holds the old list, and move detection is on.
        val result = DiffUtil.calculateDiff(ItemDiffCallback(items, newList), true)
        // Items must be swapped in before dispatch, because the dispatched notifications make
        // RecyclerView read positions from the new list.
        items = newList
        result.dispatchUpdatesTo(this)
    }

    final override fun getItemViewType(i: Int): Int {
        return items[i].getLevel().ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        bindViewHolder(holder as BaseViewHolder, i)
    }

    open fun bindViewHolder(holder: BaseViewHolder, i: Int) {
        holder.bind(items[i])
    }

    final override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        // The view type is an ItemViewType ordinal and is turned back into the enum here, so it
        // depends on the enum's constant order.
        val type = ItemViewType.values()[i]
        val view = LayoutInflater.from(parent.context).inflate(type.layoutRes, parent, false)
        val holder = type.createViewHolder(view)
        // The listener is set before initViews so that initViews can wire it into the views.
        holder.setItemListener(itemListener)
        holder.initViews()
        return holder
    }
}
