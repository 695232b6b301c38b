package deliveries

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Loading placeholder row of the deliveries list; it binds nothing.
 */
class LoadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
