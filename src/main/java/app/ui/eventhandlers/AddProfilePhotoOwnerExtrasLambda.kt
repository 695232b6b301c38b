/*
 * Supplies view model creation extras from a lazily resolved owner, falling back to
 * CreationExtras.Empty when the owner has no default factory; the owner resolves on first invoke.
 */
package app.ui.eventhandlers

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class AddProfilePhotoOwnerExtrasLambda(private val ownerLazy: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {

    override fun invoke(): CreationExtras = (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
        ?: CreationExtras.Empty

}
