/*
 * Picks a view model factory on each call: the lazily resolved owner's default factory when it
 * offers one, otherwise the home fragment's own default factory.
 */
package app.home.support

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.mireno.app.ui.screens.home.HomeFragment

private class DefaultViewModelFactory(
    private val fragment: HomeFragment,
    private val viewModelsLazy: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading the lazy value here delays resolving the owner until a factory is requested.
        val owner = viewModelsLazy.value
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
