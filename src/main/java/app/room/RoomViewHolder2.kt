/*
 * Holds the views of one room row and its `selected` flag. The adapter sets `selected` on each
 * bind, and `RoomSelectionAnimator` reads it to choose direction, animating `card` and
 * `backgroundView`.
 */
package app.room

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.mireno.app.R

class RoomViewHolder2(
    val adapter: RoomListAdapter,
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    /**
     * The card's translationZ and margins are animated on selection changes.
     */
    val card: MaterialCardView = itemView.findViewById(R.id.card)
    /**
     * Its background color is animated, and SelectionScrollListener compares it against white.
     */
    val backgroundView: View = itemView.findViewById(R.id.viewBg)
    var selected: Boolean = false

    val nameView: TextView = itemView.findViewById(R.id.tvRoomsName)
    val badgeView: TextView = itemView.findViewById(R.id.tvAiMatched)
    val subtitleView: TextView = itemView.findViewById(R.id.tvWifi)
    val capacityView: TextView = itemView.findViewById(R.id.tvCapacity)
    val imageView: ImageView = itemView.findViewById(R.id.ivRoom)

    init {
        // A click hands this row's position and the adapter's rooms to the adapter's callback.
        itemView.setOnClickListener { adapter.repository(bindingAdapterPosition, adapter.rooms) }
    }
}
