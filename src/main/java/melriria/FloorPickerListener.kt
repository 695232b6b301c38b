package melriria

import androidx.recyclerview.widget.RecyclerView
import app.floors.FloorTappedIntent
import app.map.filter.ChangeFloorIntent
import app.oblevik.CapacityViewHolder

/**
 * Item listener of the floor picker rows; keeps the fragment it was created for, whose view
 * models the row click updates.
 */
class FloorPickerListener(val dialog: FloorPickerFragment) : FloorItemClickListener {

    /** A tapped floor: the floors view model hears of it, the map's filter shows it, the picker closes. */
    override fun onItemClick(holder: RecyclerView.ViewHolder) {
        val item = (holder as CapacityViewHolder).boundItem as FloorItem? ?: return
        dialog.floorsModelLazy.value.handleEvent(FloorTappedIntent(item.floor))
        dialog.filterModelLazy.value.dispatch(ChangeFloorIntent(item.floor))
        dialog.dismiss()
    }
}
