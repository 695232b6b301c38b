package app.visitor.list

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.mireno.app.R


/**
 * ViewHolder for displaying a single visitor item in the visitor list.
 *
 * Holds the views for avatar, name, type and arrival/departure times.
 *
 * @param adapter The parent [VisitorSectionListAdapter] to handle item click interactions.
 */
class VisitorViewHolder(adapter: VisitorSectionListAdapter, view: View) : RecyclerView.ViewHolder(view) {
    /**
     * TextView that displays the visitor's full name.
     */
    val nameView: TextView = view.findViewById(R.id.item_text)

    /**
     * TextView that displays the visitor's type.
     */
    val typeView: TextView = view.findViewById(R.id.typeView)

    /**
     * ImageView displaying the visitor's avatar.
     */
    val avatarView: ImageView = view.findViewById(R.id.circular_view)

    /**
     * TextView that displays the time the visitor arrived.
     */
    val arrivalView: TextView = view.findViewById(R.id.arrivalTimeOfVisitor)

    /**
     * TextView that displays the time the visitor departed.
     */
    val departureView: TextView = view.findViewById(R.id.departureTimeOfVisitor)

    /**
     * Attached once when the holder is created and kept when the holder is rebound to other
     * visitors. That is why it is given the adapter and this holder, not a visitor.
     */
    init {
        // Set click listener to propagate item clicks to the adapter
        itemView.setOnClickListener(
            VisitorRowClickListener(
                adapter,
                this
            )
        )
    }
}
