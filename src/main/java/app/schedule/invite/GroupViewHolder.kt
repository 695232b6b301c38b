/*
 * Holds one group row, forwards taps on it to the adapter's handler and tints the row when it is
 * selected. The click listener is set once in init and looks up the group at the row's current
 * binding position in the adapter's list. The adapter calls setSelected on every bind to apply or
 * clear its colors.
 */
package app.schedule.invite

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.core.getContextColor
import androidx.recyclerview.widget.RecyclerView
import com.mireno.app.R

internal class GroupViewHolder(private val adapter: GroupSelectorAdapter, view: View) :
    RecyclerView.ViewHolder(view) {
    val nameView by lazy { view.findViewById<TextView>(R.id.groupName) }
    private val containerView by lazy { view.findViewById<ViewGroup>(R.id.groupContainer) }

    init {
        view.setOnClickListener {
            // Ignores taps while the row has no adapter position, because indexing currentList
            // with NO_POSITION would fail.
            if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            adapter.handler.invoke(GroupFilterSelectedIntent(adapter.currentList[bindingAdapterPosition].group, bindingAdapterPosition))
        }
    }

    fun setSelected(isSelected: Boolean) {
        if (isSelected) {
            // MULTIPLY tints the existing background drawable with the selected color instead of
            // replacing it.
            containerView.background.setColorFilter(
                PorterDuffColorFilter(
                    adapter.selectedBackgroundColor,
                    PorterDuff.Mode.MULTIPLY
                )
            )
            nameView.setTextColor(adapter.selectedTextColor)
        } else {
            containerView.background.clearColorFilter()
            nameView.setTextColor(itemView.getContextColor(R.color.text_color_primary_dark))
        }
    }
}
