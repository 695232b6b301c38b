/*
 * Returns the hosting activity's default view-model factory. requireActivity throws if the
 * fragment has no activity.
 */
package i3

import androidx.lifecycle.ViewModelProvider
import com.mireno.app.ui.screens.onboarding.fragments.password.PasswordFragment

class PasswordFragmentFactoryLambda(val fragment: PasswordFragment) : Function0<ViewModelProvider.Factory> {
  override fun invoke(): ViewModelProvider.Factory {
    return fragment.requireActivity().defaultViewModelProviderFactory
  }
}
