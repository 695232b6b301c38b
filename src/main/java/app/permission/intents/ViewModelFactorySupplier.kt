/*
 * Picks the ViewModel factory for a lazily resolved owner. It uses the owner's own default factory
 * when the owner implements HasDefaultViewModelProviderFactory, and otherwise the fragment's
 * default factory. Reading lazy.value resolves the owner on first call.
 */
package app.permission.intents

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class ViewModelFactorySupplier(private val fragment: SettingsFragment,
                               private val lazy: Lazy<ViewModelStoreOwner>) :
    Lambda<Any?>(0), () -> Any? {
    override fun invoke(): ViewModelProvider.Factory {
        val owner: ViewModelStoreOwner = lazy.value
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
