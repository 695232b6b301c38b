package app.locationpicker2

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.mireno.app.ui.screens.locationpicker.fragments.LocationPickerFragment

/**
 * Provides the default [ViewModelProvider.Factory] of the lazily resolved [ViewModelStoreOwner]
 * if it is a [HasDefaultViewModelProviderFactory], else the fragment's own default factory.
 */
class FragmentViewModelFactoryProvider(
    private val fragment: LocationPickerFragment,
    private val viewModelLazy: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading value forces the lazy owner, so invoking this before the owner exists creates
        // it.
        val owner = viewModelLazy.value
        // If the owner has no default factory, the fallback is the fragment's own factory, not the
        // activity's.
        return (owner as? HasDefaultViewModelProviderFactory)?.let { it.defaultViewModelProviderFactory }
            ?: fragment.defaultViewModelProviderFactory
    }
}
