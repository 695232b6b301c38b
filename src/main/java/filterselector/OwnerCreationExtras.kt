/*
 * Supplies view model creation extras from a lazily resolved owner.
 */
package filterselector

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class OwnerCreationExtras(owner: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
    private val owner = owner

    /**
     * The owner is resolved only when this is called. Owners without a default factory give
     * CreationExtras.Empty.
     */
    override fun invoke() = owner.value.run {
        if (this is HasDefaultViewModelProviderFactory) this.defaultViewModelCreationExtras
        else CreationExtras.Empty
    }
}
