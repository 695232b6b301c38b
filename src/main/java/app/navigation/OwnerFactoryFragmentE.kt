/*
 * Supplies the ViewModelProvider.Factory used to build a view model. Invoking it resolves the lazy
 * owner and prefers that owner's default factory. When the owner offers none, it falls back to the
 * map fragment's default factory.
 */
package app.navigation

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import com.mireno.app.ui.screens.maps.MapFragment

class OwnerFactoryFragmentE(val fragment: MapFragment, val ownerLazy: Lazy<ViewModelStoreOwner>) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val value = ownerLazy.value
        val hasDefaultViewModelProviderFactory = value as? HasDefaultViewModelProviderFactory
        val defaultViewModelProviderFactory = hasDefaultViewModelProviderFactory?.defaultViewModelProviderFactory
        return defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
    }
}
