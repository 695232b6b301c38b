/*
 * Returns the hosting activity's default ViewModel factory; requireActivity throws if the fragment
 * is not attached at invoke time.
 */
package splash

import androidx.lifecycle.ViewModelProvider
import com.mireno.app.ui.screens.onboarding.fragments.splash.SplashFragment

class SplashFactoryProvider(private val fragment: SplashFragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
