/*
 * Binds list items into a view that must be a TextView, with behavior switched by an integer type.
 * Type 0 displays nothing and takes no listener; every other type shows SubTitleItem text and
 * keeps the base listener handling.
 */
package app.toolbar

import android.view.View
import android.widget.TextView
import app.autosignin.adapter.BaseViewHolder
import app.autosignin.adapter.ItemListener
import app.autosignin.adapter.ListItem
import app.autosignin.adapter.SubTitleItem

class TextItemHolder(view: View, private val type: Int) : BaseViewHolder(view) {

    // every holder type expects a TextView
    private val mView: View = when (type) {
        1 -> view as TextView
        else -> {
            view as TextView
            view
        }
    }


    override fun initViews() {

    }

    override fun bind(item: ListItem) {
        when (type) {
            0 -> {
            }
            else -> {
                // Items that are not SubTitleItem leave the previous text in place.
                if (item is SubTitleItem) {
                    (mView as TextView).text = item.text
                }
            }
        }
    }


    override fun setItemListener(listener: ItemListener) {
        // For type 0 the base class never sees the listener.
        when (type) {
            0 -> {
            }
            else -> {
                super.setItemListener(listener)
            }
        }
    }

    private fun release() {
    }

    private fun reset() {
    }
}
