package com.mireno.app.ui.screens.deliveries

import android.view.MenuItem
import app.delivery.detail.EditDeliveryIntent
import app.delivery.detail.LoadDeliveryDetailIntent
import app.delivery.detail.MarkDeliveryAsPickedUpIntent
import app.delivery.detail.ResendNotificationIntent
import com.mireno.app.R
import androidx.navigation.findNavController
import app.core4.navigateSafely

/**
 * Handles the deliveries toolbar menu: resend, pickup, edit and delete go to the shown delivery's
 * detail view model, filter opens the list's filter; any other id is ignored.
 */
class DeliveryMenuHandler(private val activity: DeliveriesActivity) {

    fun onMenuItemClicked(menuItem: MenuItem) {
        val viewModel = activity.viewModel
        when (menuItem.itemId) {
            R.id.resend -> viewModel.detailViewModel.dispatchAction(ResendNotificationIntent)
            R.id.markDeliveryPickup -> viewModel.detailViewModel.dispatchAction(MarkDeliveryAsPickedUpIntent())
            R.id.edit -> viewModel.detailViewModel.dispatchAction(EditDeliveryIntent)
            R.id.delete -> viewModel.detailViewModel.dispatchAction(LoadDeliveryDetailIntent)
            R.id.filter -> activity.findNavController(R.id.deliveryNavHost).navigateSafely(R.id.action_deliveries_list_to_filter)
        }
    }
}
