/*
 * Handles two kinds of callback, chosen by capturedArgIndex. Indices 0 and 1 treat the argument as
 * changed text and re-check the whole form by dispatching a CheckSignUpInputIntent built from
 * collectFormData. Any other index treats it as a SignUpState and updates the fragment's views
 * according to the ordinal of its type. An error shows a snackbar and refocuses companyInput, a
 * checked input toggles the submit button, loading shows the progress bar, completion navigates to
 * confirmation, and ordinal 6 opens the state's url. Other ordinals change nothing.
 */
package app.signup.flow

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import app.core.SnackbarAction
import app.core.showErrorSnackbarIfVisible
import app.core4.navigateSafely
import app.core4.startActivitySafely
import app.onboarding2.Destination
import com.mireno.app.R
import com.mireno.app.ui.screens.onboarding.fragments.signup.SignUpFragment

/**
 * Re-checks the input on text changes and renders sign up state updates.
 */
class SignUpEventHandler(
    private val fragment: SignUpFragment,
    private val capturedArgIndex: Int
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (capturedArgIndex) {
            0 -> { val text = p1 as String
                fragment.viewModel.dispatch(CheckSignUpInputIntent(fragment.collectFormData()))
                Unit }
            
            1 -> { val text = p1 as String
                fragment.viewModel.dispatch(CheckSignUpInputIntent(fragment.collectFormData()))
                Unit }
            
            else -> { val event = p1 as app.signup.flow.SignUpState
                // Handled by the position of the state type; the others need no UI change
                when (event.type.ordinal) {
                    1 -> {
                        // Error
                        val error = event.error
                        // Action button present - use LENGTH_INDEFINITE (never auto-dismiss), else a custom duration
                        val duration = if (error?.action != null) -2 else 5000
                        // A retry action is attached only when the error carries an action, so
                        // such errors stay visible until the user acts; with no action, action is
                        // null and the snackbar lasts 5000 ms.
                        val action = if (error?.action != null) SnackbarAction(R.string.retry, null, error.action) else null
                        fragment.showErrorSnackbarIfVisible(error, action, duration = duration)
                        fragment.binding.progressBar.visibility = View.GONE
                        // Posted to the view's message queue, so focus is requested after this
                        // state callback returns rather than during it.
                        fragment.binding.scrollView.post { fragment.binding.companyInput.requestFocus() }
                    }
                    // Input checked
                    3 -> fragment.binding.submitButton.isEnabled = event.isInputValid
                    // Loading
                    4 -> fragment.binding.progressBar.visibility = View.VISIBLE
                    5 -> {
                        // Completed
                        fragment.binding.progressBar.visibility = View.GONE
                        // A completed state must carry an email address, because it becomes the
                        // "email" navigation argument; a null address throws.
                        val emailAddress = event.emailAddress ?: throw IllegalStateException("${String::class.java} is not found.")
                        val navController = fragment.view?.findNavController()
                        // Navigation happens only while signupFragment is the current destination,
                        // so a repeated completed state after leaving the screen does nothing.
                        val isOnTargetDestination = navController?.currentDestination?.id == R.id.signupFragment
                        if (navController != null && isOnTargetDestination) {
                            when (event.destination) {
                        // Only CONFIRMATION is handled here; any other destination throws
                        // IllegalStateException.
                        Destination.CONFIRMATION -> {
                            fragment.keyboardManager.hideKeyboard(fragment.binding.companyInput)
                            navController.navigateSafely(R.id.action_signup_to_confirmation, bundleOf("email" to emailAddress))
                        }
                        else -> throw IllegalStateException("Unknown destination: ${event.destination}")
                            }
                        }
                    }
                    6 -> {
                        // Open the URL in a browser
                        val ctx = fragment.context
                        // If the fragment has no context, nothing opens.
                        if (ctx != null) {
                            val urlString = event.url ?: throw IllegalStateException("${String::class.java} is not found.")
                            val fixedUrl = if (!urlString.startsWith("http://") && !urlString.startsWith("https://")) {
                                "http://$urlString"
                            } else {
                                urlString
                            }
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(fixedUrl))
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            // The chooser lets the user pick the app that opens the link.
                            val chooserIntent = Intent.createChooser(intent, "Choose browser")
                            ctx.startActivitySafely(chooserIntent)
                        }
                    }
                }
                Unit }
        }
    }
}
