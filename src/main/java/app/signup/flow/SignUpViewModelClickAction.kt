/*
 * A click callback that ignores the clicked view and calls SignUpViewModel.submitRegistration with
 * the stored model and fields; both index branches make the same call.
 */
package app.signup.flow

import android.view.View
import app.card.SignUpFields
import com.mireno.app.ui.screens.onboarding.fragments.signup.SignUpViewModel

/**
 * Click action that submits the sign up fields
 */
class SignUpViewModelClickAction(
    private val model: SignUpViewModel,
    private val fields: SignUpFields,
    private val capturedArgIndex: Int
) : Function1<View, Unit> {
    override fun invoke(p1: View) {
        when (capturedArgIndex) {
            0 -> SignUpViewModel.submitRegistration(model, fields)
            else -> SignUpViewModel.submitRegistration(model, fields)
        }
    }
}
