/*
 * Chooses the view-model factory when invoked. It uses the lazily resolved owner's default factory
 * if the owner has one.
 */
package autosignin

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.mireno.app.ui.screens.permission.autosignin.fragments.AutoSignInFragment

class AutoSignInViewModelFactoryProvider(
    private val fragment: AutoSignInFragment,
    private val ownerProducer: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = ownerProducer.value.let { owner ->
        if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelProviderFactory
        } else {
            // Falls back to the fragment's own default factory when the owner provides none.
            fragment.defaultViewModelProviderFactory
        }
    }
}
