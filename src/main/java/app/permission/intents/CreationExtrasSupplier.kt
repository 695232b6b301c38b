/*
 * Resolves the lazy owner on first call and returns its default CreationExtras. It falls back to
 * CreationExtras.Empty when the owner does not implement HasDefaultViewModelProviderFactory.
 */
package app.permission.intents

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class CreationExtrasSupplier(private val lookup: Lazy<ViewModelStoreOwner>) :
    Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any {
        val owner: ViewModelStoreOwner = lookup.value
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
