/*
 * The base holder. The adapter gives it a listener and then calls initViews once at creation, then
 * calls bind for each position.
 */
package app.autosignin.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    fun getString2(resId: Int): String {
        return itemView.resources.getString(resId)
    }

    abstract fun initViews()

    abstract fun bind(item: ListItem)

    open fun setItemListener(itemListener: ItemListener) {}
}
