package app.deleteaccount

import app.core.showErrorSnackbarForFragment
import app.core.startActivityAsNewTask
import com.mireno.app.ui.screens.onboarding.OnboardingActivity

/**
 * Renders the delete-account dialog's state: an error shows as a snackbar; once the account is
 * deleted (the user is already logged out) the dialog closes and onboarding starts as a new task;
 * a cancelled one just closes.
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
            DeleteAccountType.BASE -> Unit
        }
    }
}
