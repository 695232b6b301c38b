package app.room

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import app.listeners.ClickDispatcher2
import com.mireno.app.R

class RoomViewHolder2(
    val adapter: RoomListAdapter,
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    val card: MaterialCardView = itemView.findViewById(R.id.card)
    val backgroundView: View = itemView.findViewById(R.id.viewBg)
    /**
     * Set on every bind from the adapter's selectedIndex. The animator reads it to pick the target
     * state.
     */
    var selected: Boolean = false

    val nameView: TextView = itemView.findViewById(R.id.tvRoomsName)
    val badgeView: TextView = itemView.findViewById(R.id.tvAiMatched)
    val subtitleView: TextView = itemView.findViewById(R.id.tvWifi)
    val capacityView: TextView = itemView.findViewById(R.id.tvCapacity)
    val imageView: ImageView = itemView.findViewById(R.id.ivRoom)

    init {
        // Clicks go to ClickDispatcher2 with this holder and its adapter.
        itemView.setOnClickListener(ClickDispatcher2(10, adapter, this))
    }
}
