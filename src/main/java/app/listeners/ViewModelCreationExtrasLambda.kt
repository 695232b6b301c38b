/*
 * Supplies creation extras for the view model, taken from the owner when it provides defaults and
 * otherwise empty.
 */
package app.listeners

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class ViewModelCreationExtrasLambda(
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        val defaultViewModelCreationExtras =
            (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras

        // Empty extras are returned when the owner does not implement
        // HasDefaultViewModelProviderFactory.
        return defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
