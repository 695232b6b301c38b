/*
 * Supplies view model creation extras from a lazily resolved owner: the owner's defaults when it
 * has a default factory, otherwise CreationExtras.Empty.
 */
package app.hilt.base

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class GroupActionOwnerExtrasLambda(private val ownerLazy: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {

    override fun invoke(): CreationExtras = (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
        ?: CreationExtras.Empty

}
