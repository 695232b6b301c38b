package app.delivery.dialog

import android.view.View
import android.widget.ImageView
import com.mireno.app.R

/**
 * Click on a delivery row of the delivery-area sheet: sends [ToggleSelectedIntent] for the row's
 * delivery to the sheet's view model, then flips the row's selection and its check icon (the
 * checked icon when the row becomes selected). A row with nothing bound ignores the click.
 */
class DeliveryAreaRowClickListener(
    private val holder: ListItemHolder,
    private val listener: DeliveryAreaListener
) : View.OnClickListener {
    override fun onClick(view: View) {
        val item = holder.boundItem as DeliverySheetItem? ?: return
        listener.dialog.viewModel.load(ToggleSelectedIntent(item.deliveryItem))
        val wasSelected = item.isSelected
        item.isSelected = !wasSelected
        val iconRes = if (!wasSelected) R.drawable.ic_authorize_clear_check else R.drawable.ic_authorize_clear_checkoff
        (holder.primaryView as ImageView).setImageResource(iconRes)
    }
}
