/*
 * Text callback that ignores its argument and sends the view model a CheckInputIntent built from
 * the fragment's current email and password fields.
 */
package i3

import com.mireno.app.ui.screens.onboarding.fragments.password.PasswordFragment

class PasswordSubmitHandler(
  val fragment: PasswordFragment,
  val variant: Int
) : Function1<String, Unit> {
  override operator fun invoke(text: String) {
    // Both branches send the same intent, so variant does not change the result.
    if(variant != 0) {
      fragment.viewModel.handleIntent(CheckInputIntent(fragment.binding.emailInput.text.toString(),
          fragment.binding.passwordInput.text.toString()))
    } else {
      fragment.viewModel.handleIntent(CheckInputIntent(fragment.binding.emailInput.text.toString(),
          fragment.binding.passwordInput.text.toString()))
    }
  }
}
