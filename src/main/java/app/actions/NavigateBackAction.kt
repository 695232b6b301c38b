package app.actions

import android.view.View
import androidx.lifecycle.viewModelScope
import app.delivery.scan.uploadDeliveryImage
import com.mireno.app.ui.screens.scan.DeliveryScanViewModel
import kotlinx.coroutines.launch

/** The retry of a delivery picture's upload that failed for want of a connection (uploadDeliveryImage). */
class NavigateBackAction(
    private val viewModel: DeliveryScanViewModel,
    private val itemId: String,
    private val deliveryId: String
) : (View) -> Unit {
    override fun invoke(view: View) {
        viewModel.viewModelScope.launch { uploadDeliveryImage(viewModel, itemId, deliveryId) }
    }
}
