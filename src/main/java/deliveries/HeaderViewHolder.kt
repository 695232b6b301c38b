package deliveries

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mireno.app.R

/**
 * Date or status header row of the deliveries list.
 */
class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val headerText: TextView = itemView.findViewById(R.id.header_text)
}
