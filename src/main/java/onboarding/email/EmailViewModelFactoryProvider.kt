/*
 * Returns the hosting activity's default view model factory, and requireActivity throws if the
 * fragment is not attached.
 */
package onboarding.email

import androidx.lifecycle.ViewModelProvider
import com.mireno.app.ui.screens.onboarding.fragments.email.EmailFragment

class EmailViewModelFactoryProvider(private val fragment: EmailFragment) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
      return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
