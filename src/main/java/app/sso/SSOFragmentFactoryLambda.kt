/*
 * Returns the host activity's default view model factory; requireActivity throws
 * IllegalStateException if the fragment is not attached.
 */
package app.sso

import androidx.lifecycle.ViewModelProvider
import com.mireno.app.ui.screens.onboarding.fragments.sso.SSOFragment

class SSOFragmentFactoryLambda(val fragment: SSOFragment) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
