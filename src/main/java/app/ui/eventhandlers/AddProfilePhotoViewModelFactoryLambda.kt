/*
 * Uses the host activity's default view model factory; requireActivity throws
 * IllegalStateException if the fragment is detached when invoked.
 */
package app.ui.eventhandlers

import androidx.lifecycle.ViewModelProvider
import com.mireno.app.ui.screens.onboarding.fragments.addprofilephoto.AddProfilePhotoFragment

internal class AddProfilePhotoViewModelFactoryLambda(private val fragment: AddProfilePhotoFragment) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory

}
