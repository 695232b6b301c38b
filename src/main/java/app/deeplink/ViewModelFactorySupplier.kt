/*
 * Returns the lazily resolved owner's default view model factory when the owner provides one, and
 * otherwise falls back to the fragment's own default factory.
 */
package app.deeplink

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.mireno.app.ui.screens.onboarding.fragments.confirmation.ConfirmationFragment

class ViewModelFactorySupplier(private val fragment: ConfirmationFragment, private val viewModelsLazy: Lazy<ViewModelStoreOwner>) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        var lazy = viewModelsLazy
        var owner = lazy.value
        // For example, an owner that is only a ViewModelStoreOwner makes factory null, so the
        // fragment's factory is returned.
        var factory = if (owner is HasDefaultViewModelProviderFactory) owner as HasDefaultViewModelProviderFactory else null
        return factory?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
    }
  }
