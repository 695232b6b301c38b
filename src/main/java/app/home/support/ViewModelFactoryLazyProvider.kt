/*
 * Resolves the lazy owner when called and returns its default ViewModel factory if it provides
 * one; otherwise it falls back to the fragment's own default factory.
 */
package app.home.support

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.mireno.app.ui.screens.home.HomeFragment

class ViewModelFactoryLazyProvider(
    private val fragment: HomeFragment,
    private val ownerLazy: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerLazy.value
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
    }
}
