/*
 * When invoked, it supplies the host activity's default ViewModel factory, so the dialog's view
 * model is created the activity's way.
 */
package app.profile.accounts

import androidx.lifecycle.ViewModelProvider

class AccountDialogViewModelFactory(private val fragment: AccountSelectionDialogFragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
