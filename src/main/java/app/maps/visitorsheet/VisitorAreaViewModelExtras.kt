/*
 * Resolves the lazy owner and returns its default creation extras, or CreationExtras.Empty when it
 * has no default factory.
 */
package app.maps.visitorsheet

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class VisitorAreaViewModelExtras(private val ownerLazy: Lazy<*>) : () -> CreationExtras {

    /**
     * The cast to ViewModelStoreOwner throws ClassCastException if the lazy yields another type.
     */
    override fun invoke(): CreationExtras = (ownerLazy.value as ViewModelStoreOwner).let { owner ->
        if (owner is HasDefaultViewModelProviderFactory) { owner.defaultViewModelCreationExtras } else { CreationExtras.Empty }
    }
}
