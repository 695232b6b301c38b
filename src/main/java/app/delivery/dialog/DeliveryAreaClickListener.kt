/*
 * Turns a click into a load call on the dialog's view model, choosing the intent by kind.
 */
package app.delivery.dialog

import android.view.View
import com.mireno.app.ui.screens.maps.dialog.delivery.DeliveryAreaSheetDialog

class DeliveryAreaClickListener(
    val dialog: DeliveryAreaSheetDialog,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Kind 0 sends PrimaryActionIntent; every other kind, negatives included, sends
        // SecondaryActionIntent.
        when (kind) {
            0 -> this.dialog.viewModel.load(PrimaryActionIntent)
            else -> this.dialog.viewModel.load(SecondaryActionIntent)
        }
    }
}
