package app.onboarding.welcome

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Provides default creation extras for a ViewModel.
 *
 * @param viewModelsLazy a lazy initializer for the ViewModelStoreOwner.
 * @return the owner's default creation extras, or empty extras if it has none.
 */
class WelcomeCreationExtrasProvider(private val viewModelsLazy: Lazy<ViewModelStoreOwner>) :
        @JvmSuppressWildcards Function0<@JvmSuppressWildcards CreationExtras> {
    /**
     * Reading the lazy value creates the owner on the first call. An owner without a default
     * factory gets CreationExtras.Empty instead of null.
     */
    override fun invoke() = ((viewModelsLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras) ?: CreationExtras.Empty
}
