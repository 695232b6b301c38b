package app.locationpicker2

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Returns the default [CreationExtras] of the lazily resolved [ViewModelStoreOwner] if it is a
 * [HasDefaultViewModelProviderFactory], else [CreationExtras.Empty].
 */
class ViewModelCreationExtrasProvider(
    private val viewModelLazy: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Reading value forces the lazy owner, so this must run only once that owner can be
        // produced.
        val owner = viewModelLazy.value
        // An owner without a default factory gets Empty extras instead of null.
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
