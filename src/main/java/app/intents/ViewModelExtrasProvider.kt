/*
 * Supplies the creation extras for the fragment's view model. These are the owner's default extras
 * when it provides them, otherwise CreationExtras.Empty, and reading the owner resolves the lazy.
 */
package app.intents

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelExtrasProvider(
    private val lazyOwner: Lazy<ViewModelStoreOwner>
    ) : () -> CreationExtras {
        override fun invoke(): CreationExtras {
            val owner = lazyOwner.value
            return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        }
    }
