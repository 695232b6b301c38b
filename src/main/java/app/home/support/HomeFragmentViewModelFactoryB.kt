/*
 * Supplies the ViewModelProvider.Factory for a HomeFragment view model. It uses the lazily
 * resolved owner's default factory when the owner has one, and the fragment's own factory
 * otherwise.
 */
package app.home.support

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.mireno.app.ui.screens.home.HomeFragment

internal class HomeFragmentViewModelFactoryB(
    private val fragment: HomeFragment,
    private val owner: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // Reading owner.value forces the lazy owner to resolve at this point.
        return (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
