/*
 * Reacts to values for the email fragment, chosen by caseIndex. Case 0 forwards each text change
 * to the view model as a CheckEmailAddressInputIntent, and any other case renders an EmailState.
 * Rendering switches on the state type's ordinal to show an error, a dialog, button enablement, a
 * loading view, navigation, or a browser for an SSO URL. The error, dialog and loading branches
 * toggle the same three views: input layout, button and progress bar. Dialog buttons and the
 * second dialog send further intents back to the view model, closing the loop.
 */
package onboarding.email

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import app.core.DialogButton
import app.core.SnackbarAction
import app.core.getBaseActivity
import app.core.showAlertDialogWithFlags
import app.core.showErrorSnackbarIfVisible
import app.core4.navigateSafely
import app.core4.BundleIntentUtils.startActivitySafely
import app.onboarding2.ProfilePhotoPromptEvent
import com.mireno.app.R
import com.mireno.app.ui.screens.onboarding.fragments.email.EmailFragment

class EmailFragmentObserver(private val fragment: EmailFragment, private val caseIndex: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
      when (caseIndex) {
        0 -> {
          // Text changes of the email input
          val text = value as String
          fragment.viewModel.dispatch(CheckEmailAddressInputIntent(text))
        }
        else -> {
          val state = value as EmailState
          val email = state.email
          val destination = state.destination
          // Branches rely on the enum's ordinal positions, so reordering its constants changes
          // which branch runs. Ordinal 0 and unlisted ordinals do nothing.
          when (state.type.ordinal) {
            1 -> {
              // Restore the form and show the error snackbar, with an action if the error has one.
              fragment.binding.layout.visibility = View.VISIBLE
              fragment.binding.button.visibility = View.VISIBLE
              fragment.binding.bar.visibility = View.GONE
              val error = state.error
              // A snackbar action is attached only when the error exists and carries its own
              // action, which becomes the click handler under a fixed label.
              fragment.showErrorSnackbarIfVisible(
                error = error,
                action = if (error != null && error.action != null) {
                    SnackbarAction(
                        labelResId = R.string.room_activity_callback_action,
                        onClicked = error.action
                    )
                } else null
              )
            }
            2 -> {
              // Restore the form and show the dialog for the destination.
              fragment.binding.layout.visibility = View.VISIBLE
              fragment.binding.button.visibility = View.VISIBLE
              fragment.binding.bar.visibility = View.GONE

              // Only destination ordinals 15 and 16 have a dialog here, and any other destination
              // throws IllegalStateException.
              when (destination.ordinal) {
                15 -> {
                    // The positive button dispatches EmailToggleIntent with sendToLogin true, and
                    // the negative button dispatches it with false.
                    showAlertDialogWithFlags(
                        baseActivity = fragment.getBaseActivity(),
                        titleResId = R.string.welcome_event_handler_title_res,
                        messageResId = R.string.welcome_event_handler_message_res,
                        positiveButton = DialogButton(
                            messageResId = R.string.map_fragment_callback_action,
                            onClick = {
                                fragment.viewModel.dispatch(EmailToggleIntent(sendToLogin = true))
                            }
                        ),
                        negativeButton = DialogButton(
                            messageResId = R.string.ui_action_lambda_message_2,
                            onClick = {
                                fragment.viewModel.dispatch(EmailToggleIntent(sendToLogin = false))
                            }
                        )
                    )
                }
                16 -> {
                    // The positive button calls the fragment's submit again, while the negative
                    // button is given no click handler.
                    showAlertDialogWithFlags(
                        baseActivity = fragment.getBaseActivity(),
                        titleResId = R.string.welcome_event_handler_title_res_2,
                        messageResId = R.string.welcome_event_handler_message_res_2,
                        positiveButton = DialogButton(
                            messageResId = R.string.welcome_event_handler_text_res,
                            onClick = fragment::submit
                        ),
                        negativeButton = DialogButton(
                            messageResId = R.string.ui_action_lambda_message_2
                        )
                    )

                    // Signal that the dialog is being displayed.
                    fragment.viewModel.dispatch(
                        DisplayedDialogIntent(destination, email)
                    )
                }
                else -> throw IllegalStateException("Unexpected dialog type: ${state.type}")
              }
            }
            // Only the button's enabled flag follows inputValid, and visibility is left as it was.
            3 -> fragment.binding.button.isEnabled = state.inputValid
            4 -> {
              // Loading
              fragment.binding.bar.visibility = View.VISIBLE
              fragment.binding.layout.visibility = View.GONE
              fragment.binding.button.visibility = View.GONE
            }
            5 -> {
              // view is null when the fragment has no view, and then navigation is skipped
              // entirely.
              val currentNavController = fragment.view?.findNavController()

              // Only perform navigation if navController and its current destination present.
              if (currentNavController != null) {
                val currentDestination = currentNavController.currentDestination
                // Requiring the controller to still be on this screen's destination means a
                // navigation state delivered again after leaving is ignored.
                if (currentDestination != null && currentDestination.id == R.id.email_fragment_observer_3) {
                  when (destination.ordinal) {
                    // Ordinals 4 and 15 navigate with the email in the bundle under key "email",
                    // and only 4 hides the keyboard first. Ordinal 12 hides the keyboard and hands
                    // off to the onboarding view model instead. Other ordinals throw.
                    4 -> {
                      fragment.keyboardManager.hideKeyboard(fragment.binding.text)
                      currentNavController.navigateSafely(
                        R.id.email_fragment_observer,
                        bundleOf(
                          "email" to email
                        )
                      )
                    }
                    12 -> {
                      fragment.keyboardManager.hideKeyboard(fragment.binding.text)
                      fragment.onboardingViewModel.dispatch(ProfilePhotoPromptEvent)
                    }
                    15 -> {
                      currentNavController.navigateSafely(
                        R.id.email_fragment_observer_2,
                        bundleOf(
                          "email" to email
                        )
                      )
                    }
                    else -> throw IllegalStateException("Invalid destination: $destination")
                  }
                }
              }
            }
            6 -> {
              // Open the SSO URL in a browser.
              val activity = fragment.requireActivity()
              // An SSO state without a URL throws IllegalStateException.
              val url = state.ssoUrl ?: error("${String::class.java} is not found.")
              val baseUrl = if (!url.startsWith("http://", ignoreCase = false) && !url.startsWith("https://", ignoreCase = false)) {
                  "http://$url"
              } else url
              val intent = Intent(Intent.ACTION_VIEW, Uri.parse(baseUrl))
              intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
              // createChooser shows the app picker for the view intent, and the chooser is then
              // passed with the activity to startActivitySafely.
              val chooser = Intent.createChooser(intent, "Choose browser")
              startActivitySafely(activity, chooser)
            }
            else -> Unit
          }
        }
      }
    }
}
