/*
 * Supplies a ViewModelProvider.Factory by resolving ownerLazy on each call. It uses the owner's
 * default factory when the owner provides one, and the fragment's default factory otherwise.
 */
package app.signup.flow

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.mireno.app.ui.screens.onboarding.fragments.signup.SignUpFragment

/**
 * Supplies the view model factory, preferring the owner's default factory over the fragment's
 */
class ViewModelFactoryAction(
    private val fragment: SignUpFragment,
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerLazy.value as? HasDefaultViewModelProviderFactory
        return owner?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
    }
}
