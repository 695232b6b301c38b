/*
 * Supplies view model creation extras from a lazily resolved owner, using empty extras when it
 * offers no defaults.
 */
package app.maps.visitorsheet

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class VisitorAreaSheetExtras(private val ownerLazy: Lazy<*>) : () -> CreationExtras {

    /**
     * Forces ownerLazy on each call; a value that is not a ViewModelStoreOwner throws
     * ClassCastException.
     */
    override fun invoke(): CreationExtras = (ownerLazy.value as ViewModelStoreOwner).let {
        if (it is HasDefaultViewModelProviderFactory) { it.defaultViewModelCreationExtras } else { CreationExtras.Empty }
    }
}
