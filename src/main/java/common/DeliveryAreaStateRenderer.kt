package common

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.delivery.dialog.DeliveryAreaSheetState
import app.delivery.dialog.DeliverySheetItem
import app.delivery.dialog.DeliveryType
import com.mireno.app.ui.screens.maps.dialog.delivery.DeliveryAreaAdapter
import com.mireno.app.ui.screens.maps.dialog.delivery.DeliveryAreaSheetDialog
import com.mireno.app.ui.views.EnvoyButton

/**
 * Shows a delivery-area sheet state on [dialog]: area name and floor as title and subtitle, the
 * progress bar while loading or marking, one row per delivery (selected when in the selection)
 * and the action button, enabled while some delivery is selected. Marked deliveries close the
 * sheet.
 */
class DeliveryAreaStateRenderer(private val dialog: DeliveryAreaSheetDialog) : (DeliveryAreaSheetState) -> Unit {

    override fun invoke(state: DeliveryAreaSheetState) {
        val binding = dialog.binding
        binding.titleView.text = state.deliveryArea?.name.orEmpty()
        (binding.subtitleView as? android.widget.TextView)?.text = state.floorName
        val loading = state.type == DeliveryType.LOADING_DELIVERIES || state.type == DeliveryType.LOADING_MARK_AS_PICKED_UP
        binding.progressBar.visibility = if (loading) View.VISIBLE else View.GONE
        val adapter = (binding.detailView as RecyclerView).adapter as? DeliveryAreaAdapter
        adapter?.submitList(state.deliveryList.map { delivery ->
            DeliverySheetItem(delivery, state.deliveryListSelected.any { it.id == delivery.id })
        })
        (binding.footerView as EnvoyButton).isEnabled = !loading && state.deliveryListSelected.isNotEmpty()
        if (state.type == DeliveryType.MARK_AS_PICKED_UP) {
            dialog.dismiss()
        }
    }
}
