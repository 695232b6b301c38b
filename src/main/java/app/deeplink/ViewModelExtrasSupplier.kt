/*
 * Returns the lazily resolved owner's default creation extras when the owner provides them, and
 * CreationExtras.Empty otherwise. The lazy owner is resolved here on the first call.
 */
package app.deeplink

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelExtrasSupplier(private val viewModelsLazy: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        var lazy = viewModelsLazy
        var owner = lazy.value
        var factory = if (owner is HasDefaultViewModelProviderFactory) owner else null
        return factory?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
  }
