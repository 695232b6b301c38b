/*
 * Returns the host activity's default ViewModelProvider.Factory when invoked, resolving the
 * activity at that moment, so a detached fragment throws.
 */
package app.delivery.detail

import androidx.lifecycle.ViewModelProvider
import com.mireno.app.ui.screens.deliveries.fragments.deliverydetail.DeliveryDetailFragment

internal class DeliveryDetailViewModelFactory(
    private val fragment: DeliveryDetailFragment
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory =
            fragment.requireActivity().defaultViewModelProviderFactory
}
