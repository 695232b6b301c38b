package melriria

import androidx.recyclerview.widget.RecyclerView
import app.autosignin.adapter.ItemListener

/**
 * Listener of the floor picker rows: told which row was tapped.
 */
interface FloorItemClickListener : ItemListener {
    fun onItemClick(holder: RecyclerView.ViewHolder)
}
