/*
 * Click action that asks the confirmation view model to resend the confirmation email through its
 * static resendEmail helper, for any kind value.
 */
package app.deeplink

import android.view.View
import com.mireno.app.ui.screens.onboarding.fragments.confirmation.ConfirmationViewModel

class ConfirmationActionHandler(private val viewModel: ConfirmationViewModel, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            0 -> ConfirmationViewModel.resendEmail(viewModel)
            else -> ConfirmationViewModel.resendEmail(viewModel)
        }
    }
}
