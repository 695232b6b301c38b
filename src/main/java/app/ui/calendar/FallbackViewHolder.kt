/*
 * A placeholder holder that binds nothing. For viewType 1 it drops item listeners, and for any
 * other type it defers to BaseViewHolder's setItemListener.
 */
package app.ui.calendar

import android.view.View
import app.autosignin.adapter.BaseViewHolder
import app.autosignin.adapter.ItemListener
import app.autosignin.adapter.ListItem

class FallbackViewHolder(
    view: View,
    val viewType: Int,
) : BaseViewHolder(view) {

    override fun bind(item: ListItem) {
    }

    override fun initViews() {
    }

    override fun setItemListener(itemListener: ItemListener) {
        // View type 1 ignores item listeners
        when (viewType) {
            1 -> return
            else -> super.setItemListener(itemListener)
        }
    }
}
