/*
 * Supplies a view model factory: the owner's default factory if it has one, otherwise the map
 * filter fragment's own default factory, so a factory is always returned.
 */
package filterselector

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.mireno.app.ui.screens.maps.filterselector.MapFilterSelectorFragment

class OwnerFactory(
    private val mapFilterFragment: MapFilterSelectorFragment,
    owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    private val owner = owner

    /**
     * owner.value is first read here, at invocation.
     */
    override fun invoke(): ViewModelProvider.Factory =
        (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: mapFilterFragment.defaultViewModelProviderFactory
}
