/*
 * Holds the views of one delivery row and sends row clicks to the adapter's event handler.
 */
package deliveries

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mireno.app.R

class DeliveryViewHolder(adapter: DeliveriesListAdapter, itemView: View) : RecyclerView.ViewHolder(itemView) {
    val titleView: TextView = itemView.findViewById(R.id.tvRecipient)
    val iconView: ImageView = itemView.findViewById(R.id.ivRouteIcon)
    val addressView: TextView = itemView.findViewById(R.id.tvDeliveryAddress)
    val dateView: TextView = itemView.findViewById(R.id.tvPickUpDate)
    val statusView: TextView = itemView.findViewById(R.id.tvDeliveryStatus)

    init {
        // getOrNull skips a click whose position is NO_POSITION (-1) or past the end of the list,
        // which can happen while items are being removed or rebound.
        itemView.setOnClickListener { adapter.items.getOrNull(bindingAdapterPosition)?.let { adapter.eventHandler.invoke(it) } }
    }
}
