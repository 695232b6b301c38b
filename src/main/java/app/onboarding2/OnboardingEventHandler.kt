/*
 * Maps each published onboarding state to one UI action in the activity: navigating, finishing or
 * backgrounding the task, restarting, showing update-progress snackbars, or showing sign-out and
 * error messages. The view model is reached through the activity, both to read the current account
 * mode and to dispatch follow-up events once an install finishes or the user taps install. State
 * types and install statuses without a branch do nothing.
 */
package app.onboarding2

import app.core.SnackbarAction
import app.core.showErrorSnackbarForActivity
import app.core.showSnackbarForActivity
import app.core4.requireValue
import com.mireno.app.R
import com.mireno.app.ui.screens.onboarding.OnboardingActivity
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.play.core.install.model.InstallStatus

/**
 * Reacts to the [OnboardingState] published by the view model.
 *
 * Depending on the state type it navigates, shows a snackbar or restarts the activity.
 *
 * @property activity The [OnboardingActivity] that contains the view.
 */
internal class OnboardingEventHandler(private val activity: OnboardingActivity) : (OnboardingState) -> Unit {
    override fun invoke(state: OnboardingState) {
        when (state.type) {
            // Back navigation is keyed on the navigation ID, and a null or unmatched ID falls
            // through to popping the back stack.
            OnboardingStateType.BACK_NAVIGATION -> when (state.navigationId) {
                R.id.actionFinish, R.id.actionFinishAll -> activity.finish()
                R.id.actionStay -> Unit
                R.id.actionMoveActivityToBackground -> activity.moveTaskToBack(true)
                // Sign-in actions are redirected by the current state's mode: ADD_NEW_ACCOUNT goes
                // to EMAIL and any other mode goes to WELCOME, with the original navigation ID
                // passed along.
                R.id.actionSignInEmail, R.id.actionSignInOtp -> {
                    val current = activity.viewModel.state.requireValue()
                    activity.handleDestination(
                        when (current.mode) {
                            AccountMode.ADD_NEW_ACCOUNT -> Destination.EMAIL
                            else -> Destination.WELCOME
                        },
                        state.navigationId
                    )
                }

                else -> if (!activity.navController.popBackStack()) {
                    activity.finish()
                }
            }

            OnboardingStateType.NAVIGATION -> activity.handleDestination(state.destination, null)

            OnboardingStateType.RESTART -> activity.restartActivity()
            // installStatus holds an InstallStatus int constant, and statuses without a branch
            // show nothing.
            OnboardingStateType.INSTALL_STATUS -> when (state.installStatus) {
                // Download and install progress messages use indefinite duration rather than
                // timing out.
                InstallStatus.DOWNLOADING -> {
                    val message = activity.getString(R.string.updateMessageOnboarding)
                    activity.showSnackbarForActivity(title = message, duration = BaseTransientBottomBar.LENGTH_INDEFINITE)
                }

                InstallStatus.INSTALLING -> {
                    val message = activity.getString(R.string.updateMessageAutomatic)
                    activity.showSnackbarForActivity(title = message, duration = BaseTransientBottomBar.LENGTH_INDEFINITE)
                }

                // The installed message uses the default duration with a sync icon, then
                // NativeEvent is dispatched to the view model.
                InstallStatus.INSTALLED -> {
                    val message = activity.getString(R.string.updateMessageInstalling)
                    activity.showSnackbarForActivity(title = message, iconResId = R.drawable.ic_sync)
                    activity.viewModel.dispatch(NativeEvent)
                }

                // The ready-to-install snackbar stays until the user acts, and tapping Install
                // dispatches CompleteUpdateIntent.
                InstallStatus.DOWNLOADED -> {
                    val message = activity.getString(R.string.updateMessageReadyToInstall)
                    activity.showSnackbarForActivity(
                        title = message,
                        message = activity.getString(R.string.updateMessageReadyToInstallDescription),
                        duration = BaseTransientBottomBar.LENGTH_INDEFINITE,
                        action = SnackbarAction(
                            labelResId = R.string.buttonInstall,
                            onClicked = { _: Any? -> activity.viewModel.dispatch(CompleteUpdateIntent) }
                        )
                    )
                }

                else -> Unit
            }

            OnboardingStateType.SIGNED_OUT -> activity.showSnackbarForActivity(title = state.signedOutMessage)

            OnboardingStateType.ERROR -> activity.showErrorSnackbarForActivity(state.error)

            else -> Unit
        }
    }
}
