/*
 * Returns the host activity's default ViewModel factory on each call; requireActivity throws
 * IllegalStateException when the fragment is not attached.
 */
package app.onboarding.photo

import androidx.lifecycle.ViewModelProvider
import com.mireno.app.ui.screens.onboarding.fragments.confirmprofilephoto.ConfirmProfilePhotoFragment

class ConfirmPhotoFactoryProvider(private val fragment: ConfirmProfilePhotoFragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
