package app.signup.flow

import android.view.View
import app.text.LinkClickableSpan
import com.mireno.app.ui.screens.onboarding.fragments.signup.SignUpFragment

/**
 * Clickable span that dispatches a link intent on click
 */
class SignUpLinkClickListener(
    private val fragment: SignUpFragment,
    private val capturedArgIndex: Int
) : LinkClickableSpan(1) {
    override fun onClick(v: View) {
        // Index 0 opens the terms; every other index, not only 1, opens the privacy policy.
        when (capturedArgIndex) {
            0 -> fragment.vm_signupfragment.dispatch(OpenTermsIntent)
            else -> fragment.vm_signupfragment.dispatch(OpenPrivacyIntent)
        }
    }
}
