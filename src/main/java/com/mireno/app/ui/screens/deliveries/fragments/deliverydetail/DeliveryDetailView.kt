package com.mireno.app.ui.screens.deliveries.fragments.deliverydetail

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.navigation.fragment.findNavController
import app.core.showErrorSnackbarIfVisible
import app.core4.formatMediumDate
import app.deliveries.DeliveryDetailAction
import app.deliveries.SetShouldShowFilterOptionMenuIntent
import app.delivery.detail.DeliveryDetailClickListener
import app.delivery.detail.DeliveryDetailState
import app.delivery.detail.DeliveryDetailStatus
import com.mireno.app.R
import com.mireno.app.ui.models.DeliveryItem
import com.mireno.app.ui.screens.deliveries.activities.editdelivery.EditDeliveryActivity

/**
 * Shows a delivery detail state: the spinner while loading, the delivery's lines once loaded (and the
 * activity's menu for it), the error, and the screen the state moves to (the list, the edit screen
 * with request 9100 that onActivityResult reads back, or the full image).
 */
internal fun DeliveryDetailFragment.updateView(state: DeliveryDetailState) {
    binding.progressBar5.visibility = if (state.type == DeliveryDetailStatus.LOADING) View.VISIBLE else View.GONE
    state.delivery?.let { showDeliveryLines(it) }
    when (state.type) {
        // The activity's menu follows the shown delivery (edit, resend and delete when it may be edited).
        DeliveryDetailStatus.DELIVERY_LOADED -> deliveriesViewModel.dispatch(SetShouldShowFilterOptionMenuIntent(state.delivery, false))
        DeliveryDetailStatus.ERROR -> showErrorSnackbarIfVisible(state.error)
        DeliveryDetailStatus.NAVIGATION -> when (state.destination) {
            DeliveryDetailAction.EDIT_DELIVERY -> startActivityForResult(
                Intent(requireContext(), EditDeliveryActivity::class.java).putExtra("delivery", state.delivery),
                9100,
            )
            DeliveryDetailAction.IMAGE -> state.imageUrl?.let { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
            else -> findNavController().popBackStack()
        }
        else -> Unit
    }
}

/**
 * Recipient, carrier, area, date received and notes; the button marks a pending delivery as picked
 * up and resends the notice of a collected one (DeliveryDetailClickListener's index 0 and 1).
 */
private fun DeliveryDetailFragment.showDeliveryLines(delivery: DeliveryItem) {
    val lines = listOf(
        binding.lineView1 to (R.string.recipient to delivery.recipientName),
        binding.lineView2 to (R.string.carrier to delivery.carrierName),
        binding.lineView3 to (R.string.delivery_area to delivery.deliveryAreaName),
        binding.lineView4 to (R.string.date_received to formatMediumDate(delivery.receivedAt)),
        binding.lineView5 to (R.string.status_picked_up to delivery.pickedUpAt?.let { formatMediumDate(it) }),
        binding.lineView6 to (R.string.delivery_notes to delivery.notes),
    )
    for ((line, content) in lines) {
        line.headerText = getString(content.first)
        line.footerText = content.second.orEmpty()
        line.visibility = if (content.second.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
    val collected = delivery.isCollected()
    binding.button3.text = getString(if (collected) R.string.delivery_resend_notice else R.string.mark_picked_up)
    binding.button3.setOnClickListener(DeliveryDetailClickListener(this, if (collected) 1 else 0))
}
