/*
 * Supplies CreationExtras for building a view model. Invoking it resolves the lazy owner and
 * returns its default creation extras if that owner has a default factory, otherwise
 * CreationExtras.Empty.
 */
package app.navigation

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class OwnerCreationExtrasC(val ownerLazy: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val value = ownerLazy.value
        val hasDefaultViewModelProviderFactory = value as? HasDefaultViewModelProviderFactory
        val defaultViewModelCreationExtras = hasDefaultViewModelProviderFactory?.defaultViewModelCreationExtras
        return defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
