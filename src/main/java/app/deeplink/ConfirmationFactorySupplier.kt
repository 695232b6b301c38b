/*
 * Returns the host activity's default view model factory. requireActivity throws
 * IllegalStateException when the fragment is not attached to an activity.
 */
package app.deeplink

import androidx.lifecycle.ViewModelProvider
import com.mireno.app.ui.screens.onboarding.fragments.confirmation.ConfirmationFragment

class ConfirmationFactorySupplier(private val fragment: ConfirmationFragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
      return fragment.requireActivity().defaultViewModelProviderFactory
    }
  }
