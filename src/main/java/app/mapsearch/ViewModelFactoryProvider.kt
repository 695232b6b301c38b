/*
 * Supplies a view model factory. It uses the lazy owner's default factory when there is one.
 * Otherwise, or when that factory is null, it falls back to the fragment's default factory.
 */
package app.mapsearch

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.mireno.app.ui.screens.maps.search.MapSearchFragment

class ViewModelFactoryProvider(private val fragment: MapSearchFragment, private val viewModelLazy: Lazy<ViewModelStoreOwner>) : Function0<ViewModelProvider.Factory> {

    override operator fun invoke(): ViewModelProvider.Factory {
        return viewModelLazy.value.let {
            if (it is HasDefaultViewModelProviderFactory)
                it.defaultViewModelProviderFactory?: fragment.defaultViewModelProviderFactory
            else
                fragment.defaultViewModelProviderFactory
        }
    }
}
