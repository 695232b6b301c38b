/*
 * Supplies ViewModel creation extras from a lazily resolved owner. Each call forces the lazy
 * value, and the result falls back to CreationExtras.Empty when the owner has no default factory.
 */
package brarodor

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(val viewModelsLazy: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val value = viewModelsLazy.value
        return ((value as? HasDefaultViewModelProviderFactory))?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
