/*
 * A clickable span whose index picks the link: 0 dispatches OpenTermsIntent to the fragment's view
 * model, and any other index dispatches OpenPrivacyIntent.
 */
package app.signup.flow

import android.view.View
import android.text.style.ClickableSpan
import com.mireno.app.ui.screens.onboarding.fragments.signup.SignUpFragment

/**
 * Clickable span that dispatches a link intent on click
 */
class SignUpLinkClickListener(
    private val fragment: SignUpFragment,
    private val capturedArgIndex: Int
) : ClickableSpan() {
    override fun onClick(v: View) {
        when (capturedArgIndex) {
            0 -> fragment.viewModel.dispatch(OpenTermsIntent)
            else -> fragment.viewModel.dispatch(OpenPrivacyIntent)
        }
    }
}
