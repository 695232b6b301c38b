/*
 * Turns a click on the delivery detail screen into an intent dispatched to the fragment's view
 * model, with the index fixed at construction choosing the intent.
 */
package app.delivery.detail

import android.view.View
import com.mireno.app.ui.screens.deliveries.fragments.deliverydetail.DeliveryDetailFragment

// index 0 marks the delivery as picked up, any other index resends the notification.
internal class DeliveryDetailClickListener(
    private val fragment: DeliveryDetailFragment,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (index) {
            0 -> {
                // A new intent is built on each click, so its date defaults to the moment of the
                // click.
                fragment.viewModel.dispatchAction(
                    MarkDeliveryAsPickedUpIntent()
                )
            }
            else -> {
                fragment.viewModel.dispatchAction(
                    ResendNotificationIntent
                )
            }
        }
    }
}
