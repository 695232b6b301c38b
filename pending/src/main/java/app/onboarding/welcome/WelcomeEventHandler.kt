/*
 * Turns UI events from the welcome fragment into actions. A type fixed at construction decides how
 * each incoming object is treated: it is cast either to a WelcomeState and rendered, or to a
 * String and sent to welcomeViewModel as a CheckEmailAddressInputIntent. States are dispatched on
 * the ordinal of their message kind and then, for dialogs and navigation, on the ordinal of their
 * destination. The results are a snackbar, an alert dialog, a navigation step, a debug menu, an
 * onboarding event, or an SSO link opened through a browser chooser. Dialog buttons send further
 * intents to the same view model.
 */
package app.onboarding.welcome

import android.content.Intent
import android.net.Uri
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import app.actions.DialogAction
import app.core.DialogButton
import app.core.SnackbarAction
import app.core.baseActivity
import app.core.showAlertDialogWithFlags
import app.core.showErrorSnackbarIfVisible
import app.onboarding2.ProfilePhotoPromptEvent
import app.core4.navigateSafely
import app.core4.startActivitySafely
import com.mireno.app.ui.screens.onboarding.fragments.welcome.WelcomeFragment

/**
 * Handles events of the WelcomeFragment.
 *
 * Type 0 reacts to a [WelcomeState]; any other type sends the entered text as a
 * [CheckEmailAddressInputIntent].
 */
class WelcomeEventHandler(
    private val fragment: WelcomeFragment,
    private val type: Int
) :( @JvmSuppressWildcards Any?                                                  ) -> @JvmSuppressWildcards Unit {
    /**
     * Each branch casts without checking, so an object that does not match the constructor's type
     * throws ClassCastException. A handler built with type 0 must receive only WelcomeState
     * values.
     */
    override fun invoke(eventObject: Any?) {
        when (type) {
            0 -> handleEvent(eventObject as WelcomeState)
            else -> handleEvent(eventObject as String)
        }
    }

    /**
     * The text is passed on unchanged, an empty string included.
     */
    private fun handleEvent(input: String) {
        fragment.welcomeViewModel.sendIntent(CheckEmailAddressInputIntent(input))
    }

    /**
     * Message kind ordinals 0, 3, 4 and anything above 7 fall through to no action.
     */
    private fun handleEvent(state: WelcomeState) {
        val destination = state.destination
        val email = state.email
        // Branches follow the ordinals of the message kind and of the destination
        when (state.type.ordinal) {
            // The snackbar gets an action button only when the error and its action are both
            // non-null. That action becomes the button's click listener.
            1 -> {
                val error = state.error
                showErrorSnackbarIfVisible(
                    fragment = fragment,
                    error = error,
                    action = error?.action?.let {
                        SnackbarAction(
                            message = 2132019055,
                            onClickListener = it
                        )
                    }
                )
            }
            // Any destination ordinal other than 15 or 16 throws, so a dialog state must carry one
            // of those two.
            2 -> when (destination.ordinal) {
                // Both buttons send EmployeeListPresenter, with true for the positive button and
                // false for the negative one, so the view model can tell which was chosen.
                15 -> showAlertDialogWithFlags(
                    baseActivity = fragment.baseActivity,
                    titleRes = 2132017671,
                    messageRes = 2132017670,
                    positiveCallback = DialogButton(
                        textRes = 2132019025,
                        onClickCallback = {
                            fragment.welcomeViewModel.sendIntent(EmployeeListPresenter(true))
                        }
                    ),
                    negativeCallback = DialogButton(
                        textRes = 2132017349,
                        onClickCallback = {
                            fragment.welcomeViewModel.sendIntent(EmployeeListPresenter(false))
                        }
                    )
                )
                16 -> {
                    // The negative button is given no click callback of its own.
                    showAlertDialogWithFlags(
                        baseActivity = fragment.baseActivity,
                        titleRes = 2132017673,
                        messageRes = 2132017672,
                        positiveCallback = DialogButton(
                            textRes = 2132017163,
                            onClickCallback = DialogAction(29, fragment, state)
                        ),
                        negativeCallback = DialogButton(
                            textRes = 2132017349
                        )
                    )
                    // This is sent as soon as the dialog is requested, without waiting for a
                    // button press. It carries the destination and email from the state that
                    // triggered the dialog.
                    fragment.welcomeViewModel.sendIntent(
                        DisplayedDialogIntent(
                            destination,
                            email
                        )
                    )
                }
                else -> throw IllegalStateException("Unexpected dialog type: ${state.type}")
            }
            5 -> {
                // The view is null once the fragment's view is gone, and then nothing happens.
                val navController = fragment.view?.findNavController()

                // Navigation runs only while the controller sits at this destination id, so a
                // repeated or late navigation state is ignored instead of navigating twice.
                if (navController != null && navController.currentDestination?.id == 2131364059) {
                    // Destinations 4 and 15 navigate with the email in a bundle under "email", 5
                    // opens the debug menu, and 12 dispatches ProfilePhotoPromptEvent. Any other
                    // destination throws.
                    when (destination.ordinal) {
                        4 -> {
                            navController.navigateSafely(
                                2131362055,
                                bundleOf("email" to email)
                            )
                        }
                        5 -> {
                            val activity = fragment.requireActivity()
                            DebugMenuLauncher.startDebugMenu(activity)
                        }
                        12 -> fragment.onboardingViewModel
                            .dispatch(ProfilePhotoPromptEvent)
                        15 -> {
                            navController.navigateSafely(
                                2131362056,
                                bundleOf("email" to email)
                            )
                        }
                        else -> throw IllegalStateException("Invalid destination: $destination")
                    }
                }
            }
            // The dialog has only a positive button, with no callback.
            6 -> {
                showAlertDialogWithFlags(
                    baseActivity = fragment.baseActivity,
                    titleRes = 2132018957,
                    messageRes = 2132018956,
                    positiveCallback = DialogButton(
                        textRes = 2132018949
                    )
                )
            }
            7 -> {
                val activity = fragment.requireActivity()
                // A state of this kind must carry an ssoUrl, or an IllegalStateException is
                // thrown.
                val ssoUrl = state.ssoUrl
                    ?: throw IllegalStateException("${String::class.java} is not found.")
                val url = if (!ssoUrl.startsWith("http://") && !ssoUrl.startsWith("https://")) {
                    "http://$ssoUrl"
                } else {
                    ssoUrl
                }
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                // The chooser lets the user pick which app opens the link, and the launch goes
                // through startActivitySafely.
                startActivitySafely(activity, Intent.createChooser(intent, "Choose browser"))
            }
            else -> Unit
        }
    }
}
