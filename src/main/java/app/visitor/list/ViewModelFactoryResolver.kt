/*
 * Chooses a view-model factory on demand. It uses the lazily resolved owner's default factory when
 * that owner provides one, and falls back to the fragment's own default factory. The owner is
 * resolved only when invoked.
 */
package app.visitor.list

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import com.mireno.app.ui.screens.visitor.fragments.visitorlist.VisitorListFragment

class ViewModelFactoryResolver(
    private val fragment: VisitorListFragment,
    private val lazyOwner: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = lazyOwner.value
        return (owner as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
