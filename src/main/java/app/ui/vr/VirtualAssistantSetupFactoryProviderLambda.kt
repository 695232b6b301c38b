/*
 * Picks a view model factory: the default factory of the lazily resolved owner when it has one,
 * otherwise the fragment's own.
 */
package app.ui.vr

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.mireno.app.ui.screens.onboarding.fragments.vr.SydaRoFragment

class VirtualAssistantSetupFactoryProviderLambda(
    private val fragment: SydaRoFragment,
    private val ownerLazy: Lazy<*>
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // The cast throws if the lazy value is not a ViewModelStoreOwner.
        val owner = ownerLazy.value as ViewModelStoreOwner
        val owner2 = owner as? HasDefaultViewModelProviderFactory
        return owner2?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
    }
}
