/*
 * Shows one delivery's details. The DeliveryDetailViewModel is shared with the host activity, and
 * its state is seeded from the saved bundle or a fresh DeliveryDetailState. A restored delivery is
 * shown at once; otherwise the navigation argument is dispatched as an unmodified
 * DeliveryDetailAction. Rendering starts in onActivityCreated, and an updated delivery returned
 * from another screen is dispatched with isModified set.
 */
package com.mireno.app.ui.screens.deliveries.fragments.deliverydetail

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import com.mireno.app.R
import com.mireno.app.ui.models.DeliveryItem
import com.mireno.app.ui.screens.deliveries.DeliveriesViewModel
import com.mireno.app.databinding.FragmentDeliveryDetailsBinding
import app.delivery.detail.BaseDeliveryDetailFragment
import app.delivery.detail.DeliveryDetailAction
import app.delivery.detail.DeliveryDetailFragmentArgs
import app.delivery.detail.DeliveryDetailState
import app.delivery.detail.DeliveryDetailStatus
import app.core4.putParcelableSafe as putParcelableValue
import app.core4.requireValue
import app.core4.viewBinding

class DeliveryDetailFragment : BaseDeliveryDetailFragment() {

    /**
     * activityViewModels shares this instance with the host activity's other fragments, yet
     * onViewCreated overwrites its state each time the view is created.
     */
    val viewModel: DeliveryDetailViewModel by activityViewModels()

    val deliveriesViewModel: DeliveriesViewModel by activityViewModels()

    val binding: FragmentDeliveryDetailsBinding by viewBinding(FragmentDeliveryDetailsBinding::bind)

    override val layoutResId: Int = R.layout.fragment_delivery_details

    /* Lifecycle */

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val restoredState = savedInstanceState?.getParcelable<DeliveryDetailState>("instance.delivery_detail")
        viewModel.state.value = restoredState ?: DeliveryDetailState()

        // A restored delivery is shown at once, keeping its saved isModified.
        viewModel.state.requireValue().delivery?.let { delivery ->
            viewModel.showDelivery(delivery, isModified = viewModel.state.requireValue().isModified)
        }

        // Navigation arguments are read only when the state set above holds no delivery, so a
        // restored delivery is never replaced by the original argument.
        if (viewModel.state.requireValue().delivery == null) {
            val args: DeliveryDetailFragmentArgs by navArgs()
            // isModified false marks this as the delivery passed in, not an edited result.
            viewModel.dispatchAction(DeliveryDetailAction(args.delivery, isModified = false))
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // viewLifecycleOwner removes the observer when the view is destroyed, so a recreated view
        // does not stack observers.
        viewModel.state.observe(viewLifecycleOwner, ::updateView)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Status returns to BASE and the error is dropped, while delivery and isModified are kept
        // for onViewCreated to show again.
        outState.putParcelableValue(
            "instance.delivery_detail",
            viewModel.state.requireValue().copy(type = DeliveryDetailStatus.BASE, error = null)
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Both codes must match; the returned delivery replaces the shown one and is flagged as
        // modified.
        if (requestCode == 9100 && resultCode == 9101) {
            val updatedDelivery = data?.getParcelableExtra<DeliveryItem>("delivery")
                ?: error("No delivery on RESULT_CODE_UPDATED?")
            viewModel.dispatchAction(DeliveryDetailAction(updatedDelivery, isModified = true))
        }
    }
}
