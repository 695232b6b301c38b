package com.mireno.app.ui.screens.deliveries

import android.view.MenuItem
import app.delivery.detail.EditDeliveryIntent
import app.delivery.detail.LoadDeliveryDetailIntent
import app.delivery.detail.MarkDeliveryAsPickedUpIntent
import app.delivery.detail.ResendNotificationIntent
import com.mireno.app.R
import deliveries.FilterTappedIntent

/**
 * Handles the deliveries toolbar menu: resend, pickup, edit and delete go to the shown delivery's
 * detail view model, filter goes to the list view model; any other id is ignored.
 */
class DeliveryMenuHandler(private val activity: DeliveriesActivity) {

    fun onMenuItemClicked(menuItem: MenuItem) {
        val viewModel = activity.viewModel
        when (menuItem.itemId) {
            R.id.resend -> viewModel.detailViewModel.dispatchAction(ResendNotificationIntent)
            R.id.markDeliveryPickup -> viewModel.detailViewModel.dispatchAction(MarkDeliveryAsPickedUpIntent())
            R.id.edit -> viewModel.detailViewModel.dispatchAction(EditDeliveryIntent)
            R.id.delete -> viewModel.detailViewModel.dispatchAction(LoadDeliveryDetailIntent)
            R.id.filter -> viewModel.listViewModel.dispatchAction(FilterTappedIntent)
        }
    }
}
