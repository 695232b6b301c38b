/*
 * Supplies creation extras for a view model. It resolves the lazy owner on each call and falls
 * back to empty extras when the owner provides no defaults.
 */
package app.mapsearch

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelExtrasProvider(private val viewModelLazy: Lazy<ViewModelStoreOwner>) : Function0<CreationExtras> {
    override operator fun invoke(): CreationExtras {
        return viewModelLazy.value.let {
            if (it is HasDefaultViewModelProviderFactory)
                it.defaultViewModelCreationExtras
            else
                CreationExtras.Empty
        }
    }
}
