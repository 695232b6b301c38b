package app.onboarding.welcome

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.mireno.app.ui.screens.onboarding.fragments.welcome.WelcomeFragment

/**
 * Returns a default view model factory provider for the given WelcomeFragment and viewModelsLazy.
 *
 * @param fragment The WelcomeFragment whose factory is used as a fallback.
 * @param viewModelsLazy The lazy ViewModelStoreOwner for which the view model factory is to be retrieved if it is available.
 * @return The default view model factory for the given fragment and viewModelsLazy.
 */
class WelcomeViewModelFactoryProvider(
    private val fragment: WelcomeFragment,
    private val viewModelsLazy: Lazy<ViewModelStoreOwner>
) : @JvmSuppressWildcards Function0<@JvmSuppressWildcards ViewModelProvider.Factory> {
    /**
     * Reading the lazy value creates the owner. An owner that doesn't implement
     * HasDefaultViewModelProviderFactory falls back to the fragment's default factory, so a
     * factory is always returned.
     */
    override fun invoke() = (viewModelsLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
    ?: fragment.defaultViewModelProviderFactory
}
