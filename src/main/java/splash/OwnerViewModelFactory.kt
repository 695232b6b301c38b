/*
 * Chooses the ViewModel factory for a lazily resolved owner. It uses the owner's own default
 * factory when it provides one, and otherwise falls back to the splash fragment's default factory.
 * The owner is resolved only when invoked.
 */
package splash

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.mireno.app.ui.screens.onboarding.fragments.splash.SplashFragment

class OwnerViewModelFactory(
    private val fragment: SplashFragment,
    private val owner: kotlin.Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
