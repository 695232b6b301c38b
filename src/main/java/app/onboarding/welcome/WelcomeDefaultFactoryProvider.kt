/*
 * Supplies the hosting activity's default ViewModel provider factory when invoked. requireActivity
 * throws if the fragment is not attached.
 */
package app.onboarding.welcome

import androidx.lifecycle.ViewModelProvider
import com.mireno.app.ui.screens.onboarding.fragments.welcome.WelcomeFragment

/**
 * Returns the default view model provider factory.
 */
class WelcomeDefaultFactoryProvider(
    private val fragment: WelcomeFragment
) : @JvmSuppressWildcards Function0<@JvmSuppressWildcards ViewModelProvider.Factory> {
    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
