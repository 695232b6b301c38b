/*
 * Click handler that retries sign-in with the captured email and password. Both variants make the
 * same call, and the clicked view is ignored.
 */
package i3

import android.view.View
import com.mireno.app.ui.screens.onboarding.fragments.password.PasswordViewModel

class PasswordRetryClickLambda(
  val viewModel: PasswordViewModel,
  val email: String,
  val password: String,
  val variant: Int
) : Function1<View, Unit> {
  override operator fun invoke(view: View) {
    if(variant != 0) {
      viewModel.signIn(email, password)
    } else {
      viewModel.signIn(email, password)
    }
  }
}
