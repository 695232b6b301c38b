/*
 * Builds the password screen's view binding by looking up six child views by id, in a fixed order,
 * under the given root view. Each lookup runs only if the one before it found a view. When all six
 * are found, the root is cast to ConstraintLayout and passed with the views to
 * FragmentPasswordBinding. A failed lookup skips the remaining checks and reaches the throw below.
 */
package i3

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.mireno.app.R
import com.mireno.app.ui.views.EnvoyProgressBar
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.mireno.app.databinding.FragmentPasswordBinding

object PasswordBindingFunction : Function1<View, FragmentPasswordBinding> {
  override fun invoke(p0: View): FragmentPasswordBinding {
    // Holds the id of the view looked up last, so a missing one can be reported
    var missingId: Int = R.id.email_input_layout
    val emailInputLayout: TextInputLayout? = ViewBindings.findChildViewById(p0, missingId)
    if(emailInputLayout != null) {
      missingId = R.id.emailInput
      val emailInput: TextInputEditText? = ViewBindings.findChildViewById(p0, missingId)
      if(emailInput != null) {
        missingId = R.id.forgotPasswordTextView
        val forgotPassword: MaterialButton? = ViewBindings.findChildViewById(p0, missingId)
        if(forgotPassword != null) {
          missingId = R.id.passwordInputLayout
          val passwordInputLayout: TextInputLayout? = ViewBindings.findChildViewById(p0, missingId)
          if(passwordInputLayout != null) {
            missingId = R.id.progressBar
            val progressBar: EnvoyProgressBar? = ViewBindings.findChildViewById(p0, missingId)
            if(progressBar != null) {
              missingId = R.id.passwordInput
              val passwordInput: TextInputEditText? = ViewBindings.findChildViewById(p0, missingId)
              if(passwordInput != null) {
                // The cast is unchecked, so a root that is not a ConstraintLayout throws
                // ClassCastException instead of the missing-view error.
                return FragmentPasswordBinding(p0 as ConstraintLayout,
                    emailInputLayout, emailInput, forgotPassword,
                    passwordInputLayout, progressBar, passwordInput)
              }
            }
          }
        }
      }
    }

    // missingId is set just before each lookup, so it holds the first id that returned null. For
    // example, if progressBar is absent, the message names R.id.progressBar.
    val resourceName: String = p0.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }
}
