/*
 * Lazily returns an object chosen by index: 0 gives the fragment arguments, 1 and 3 give the
 * activity's ViewModelStore, and 2 or any other index gives its default CreationExtras.
 */
package app.delivery.detail

import com.mireno.app.ui.screens.deliveries.fragments.deliverydetail.DeliveryDetailFragment

internal class DeliveryDetailLazyProvider(
    private val fragment: DeliveryDetailFragment,
    private val index: Int
) : Function0<Any> {
    override fun invoke(): Any = when (index) {
        // Null arguments throw IllegalStateException naming the fragment, rather than returning
        // null.
        0 -> fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
        1 -> fragment.requireActivity().viewModelStore
        2 -> fragment.requireActivity().defaultViewModelCreationExtras
        3 -> fragment.requireActivity().viewModelStore
        else -> fragment.requireActivity().defaultViewModelCreationExtras
    }
}
