package app.explore

import android.view.View
import components.ExploreComponentHandler

/**
 * kind 0 to 3 are the four tiles, in the home layout's order: deliveries, visitors, rooms and
 * emergency (each tile keeps its title, icon and destination together).
 */
class ExploreClickListener(val holder: ExploreComponentHandler, val kind: Int): View.OnClickListener {
    override fun onClick(view: View?) = when (kind) {
        0 -> holder.viewModel.handleEvent(DeliveriesTileTapped)
        1 -> holder.viewModel.handleEvent(VisitorsTileTapped)
        2 -> holder.viewModel.handleEvent(RoomsTileTapped)
        else -> holder.viewModel.handleEvent(EmergencyTileTapped)
    }
}
