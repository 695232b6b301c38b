/*
 * Chooses the add-profile-photo view model factory: the lazily resolved owner's default factory
 * when it offers one, otherwise the fragment's own. Reading ownerLazy.value resolves the owner on
 * the first call.
 */
package app.ui.eventhandlers

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.mireno.app.ui.screens.onboarding.fragments.addprofilephoto.AddProfilePhotoFragment

internal class AddProfilePhotoViewModelFactoryProvider(private val fragment: AddProfilePhotoFragment,
                                                       private val ownerLazy: Lazy<ViewModelStoreOwner>) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory = (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
        ?: fragment.defaultViewModelProviderFactory

}
