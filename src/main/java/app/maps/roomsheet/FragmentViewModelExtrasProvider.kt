/*
 * Returns the default view-model creation extras of the lazily resolved owner when it implements
 * HasDefaultViewModelProviderFactory, and CreationExtras.Empty otherwise, matching
 * FragmentViewModelExtrasLazyProvider.
 */
package app.maps.roomsheet

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class FragmentViewModelExtrasProvider(
    val lazyOwner: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val hasDefaultViewModelProviderFactory = lazyOwner.value as? HasDefaultViewModelProviderFactory
        return hasDefaultViewModelProviderFactory?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
