/*
 * Reads the lazy owner and returns its default ViewModel factory when it implements
 * HasDefaultViewModelProviderFactory. Otherwise, or when that factory comes back null, the profile
 * fragment's own default factory is returned.
 */
package app.profile

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.mireno.app.ui.screens.profile.ProfileFragment

class ViewModelFactoryProvider(
    val fragment: ProfileFragment,
    val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val storeOwner = owner.value
        var factoryOwner = storeOwner as? HasDefaultViewModelProviderFactory

        if (factoryOwner != null) {
            val defaultFactory = factoryOwner.defaultViewModelProviderFactory
            if (defaultFactory != null) {
                return defaultFactory
            } // if
        } // if

        return fragment.defaultViewModelProviderFactory
    }
}
