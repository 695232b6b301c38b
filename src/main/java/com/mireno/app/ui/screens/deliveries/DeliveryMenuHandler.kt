package com.mireno.app.ui.screens.deliveries

import android.view.MenuItem
import app.delivery.detail.EditDeliveryIntent
import app.delivery.detail.MarkDeliveryAsPickedUpIntent
import app.delivery.detail.ResendNotificationIntent
import com.mireno.app.R
import deliveries.FilterTappedIntent

/**
 * Handles the deliveries toolbar menu: resend, pickup and edit go to the shown delivery's detail
 * view model, filter goes to the list view model. Delete has no intent in either view model yet,
 * so its click does nothing; any other id is ignored too.
 */
class DeliveryMenuHandler(private val activity: DeliveriesActivity) {

    fun onMenuItemClicked(menuItem: MenuItem) {
        val viewModel = activity.viewModel
        when (menuItem.itemId) {
            R.id.resend -> viewModel.detailViewModel.dispatchAction(ResendNotificationIntent)
            R.id.markDeliveryPickup -> viewModel.detailViewModel.dispatchAction(MarkDeliveryAsPickedUpIntent())
            R.id.edit -> viewModel.detailViewModel.dispatchAction(EditDeliveryIntent)
            R.id.filter -> viewModel.listViewModel.dispatchAction(FilterTappedIntent)
        }
    }
}
