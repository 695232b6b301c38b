/*
 * Supplies the host activity's default ViewModelProvider.Factory on demand; requireActivity throws
 * if the fragment is not attached.
 */
package app.delivery.detail

import androidx.lifecycle.ViewModelProvider
import com.mireno.app.ui.screens.deliveries.fragments.deliverydetail.DeliveryDetailFragment

internal class DeliveryDetailDefaultFactory(
    private val fragment: DeliveryDetailFragment
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory =
            fragment.requireActivity().defaultViewModelProviderFactory
}
