package onboarding

import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.google.android.material.snackbar.Snackbar
import com.mireno.app.R
import state.UiState

/**
 * Shows the state of the password-reset screen on [fragment]: a message (with a retry button when
 * it carries an action), and a note once the reset email was sent.
 */
class PermissionStateObserver(private val fragment: Fragment) : Observer<UiState> {

    override fun onChanged(value: UiState) {
        when (value) {
            is UiState.Message -> {
                val snackbar = Snackbar.make(fragment.requireView(), value.messageRes ?: R.string.error, Snackbar.LENGTH_LONG)
                value.action?.let { action -> snackbar.setAction(R.string.retry) { action(it) } }
                snackbar.show()
            }
            is ResetPasswordState.Success ->
                Toast.makeText(fragment.requireContext(), R.string.password_reset_email_sent, Toast.LENGTH_LONG).show()
            else -> Unit
        }
    }
}
