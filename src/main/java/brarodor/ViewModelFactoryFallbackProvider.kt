/*
 * Picks the ViewModel factory for the fragment: the lazily resolved owner's default factory when
 * that owner provides one, otherwise the fragment's own default factory. Reading the lazy value on
 * each call initializes it if needed.
 */
package brarodor

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.mireno.app.ui.screens.schedule.fragments.brarodor.BraroDorFragment

class ViewModelFactoryFallbackProvider(val fragment: BraroDorFragment, val viewModelsLazy: Lazy<ViewModelStoreOwner>) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val value = viewModelsLazy.value
        return (((value as? HasDefaultViewModelProviderFactory))?.
        defaultViewModelProviderFactory)?:fragment.defaultViewModelProviderFactory
    }
}
