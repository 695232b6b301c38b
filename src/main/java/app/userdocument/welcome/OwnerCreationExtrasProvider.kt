/*
 * Supplies creation extras for a lazily resolved owner: its default extras if it has a default
 * factory, else CreationExtras.Empty.
 */
package app.userdocument.welcome

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class OwnerCreationExtrasProvider(private val lazyOwner: Lazy<ViewModelStoreOwner>) : () -> Any {
    override fun invoke(): Any {
        val owner = lazyOwner.value
        return (owner as? HasDefaultViewModelProviderFactory)?.run {
            defaultViewModelCreationExtras
        } ?: CreationExtras.Empty
    }
}
