package app.deleteaccount

import app.core.showErrorSnackbarForFragment
import app.core.startActivityAsNewTask
import app.core4.openLink
import com.mireno.app.R
import com.mireno.app.ui.screens.onboarding.OnboardingActivity

/**
 * Renders the delete-account dialog's state: an error shows as a snackbar; once the account is
 * deleted (the user is already logged out) the dialog closes and onboarding starts as a new task;
 * a cancelled one just closes; the privacy-policy link opens the policy.
 */
class DeleteAccountStateRenderer(private val fragment: DeleteAccountFragment) : (DeleteAccountState) -> Unit {
    override fun invoke(state: DeleteAccountState) {
        when (state.type) {
            DeleteAccountType.ERROR -> fragment.showErrorSnackbarForFragment(state.error)
            DeleteAccountType.ACCOUNT_DELETED -> {
                fragment.dismissAllowingStateLoss()
                fragment.startActivityAsNewTask(OnboardingActivity::class)
            }
            DeleteAccountType.CANCELLED -> fragment.dismissAllowingStateLoss()
            // As the settings' privacy policy row opens it; the dialog stays for the user's return.
            DeleteAccountType.OPEN_PRIVACY_POLICY -> {
                fragment.viewModel.getUiState().value = state.copy(type = DeleteAccountType.BASE)
                fragment.requireContext().openLink(fragment.getString(R.string.privacy_policy_link))
            }
            DeleteAccountType.BASE -> Unit
        }
    }
}
