/*
 * Chooses the ViewModelProvider.Factory for the confirm-photo fragment. invoke resolves the lazy
 * owner and uses its default factory when the owner implements HasDefaultViewModelProviderFactory
 * and supplies one. Otherwise it returns the fragment's own default factory.
 */
package app.onboarding.photo

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.mireno.app.ui.screens.onboarding.fragments.confirmprofilephoto.ConfirmProfilePhotoFragment

class ViewModelFactoryProvider(
    private val fragment: ConfirmProfilePhotoFragment,
    private val uri: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {
    public override fun invoke(): ViewModelProvider.Factory {
        // The owner is created on the first read of the lazy, and later calls reuse that same
        // owner.
        val owner: ViewModelStoreOwner = uri.value
        var factory: HasDefaultViewModelProviderFactory? = null
        if (owner is HasDefaultViewModelProviderFactory) {
            factory = owner
        }
        val defaultViewModelProviderFactory: ViewModelProvider.Factory? = factory?.defaultViewModelProviderFactory
        if (defaultViewModelProviderFactory != null) {
            return defaultViewModelProviderFactory
        }
        // Fall back to the fragment's own factory when the owner provides none
        return fragment.defaultViewModelProviderFactory
    }
}
